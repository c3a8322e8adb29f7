/*
 * Shared fields and defaults for the pager's pages. A page keeps no damage state of its own: it
 * reads and writes the shared report and reaches the pager only through callbacks.
 */
package app.core;

import androidx.fragment.app.Fragment;

/**
 * Base of the damage report pager's pages (SeverityFragment, PictureFragment). The pager adapter
 * sets report and callbacks when it makes a page.
 */
public class DamageReportBaseFragment extends Fragment {
    /** the damage being added, shared by the pages */
    public DamageReport report;
    /** the pager, for moving on or dropping the damage */
    public DamageReportCallbacks callbacks;
    /** set when the user confirmed there is no damage: the pages then send nothing */
    public boolean noDamage = false;
    /** whether closing the page loses something the user entered */
    public boolean hasPendingChanges = false;

    /** Moves on to the next page, or ends the damage after the last page. */
    public void goToNextStep() {
        // A page used before the adapter set callbacks does nothing here instead of failing.
        if (callbacks != null) {
            callbacks.onNextStep();
        }
    }

    /** The dialog asking whether to drop what was entered on this page; null when nothing can be lost. */
    public ConfirmDialogFragment createProgressDialog(Fragment target) {
        return null;
    }
}
