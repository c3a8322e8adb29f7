package app.core;

import androidx.fragment.app.Fragment;

/** A pager page that asks for a confirmation before it is dismissed (see DamageReportFragment.onBackPressed). */
public interface DismissConfirmable {
    /** The dialog to show, its answers going to target; null shows nothing. */
    ConfirmDialogFragment createDismissDialog(Fragment target);
}
