/*
 * Click handler that either asks the user to confirm closing or drops the damage straight away.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

/**
 * The close button of a damage report page: when the page holds something the user entered, it
 * asks first (dialog tagged "picture_fragment_close_without_saving", answered by the page);
 * otherwise the damage is dropped at once.
 */
public class ToolbarCloseListener implements View.OnClickListener {
    public final DamageReportBaseFragment page;

    public ToolbarCloseListener(DamageReportBaseFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        DamageReport report = page.report;
        // The flag is stored on the page. It is true when a severity other than UNKNOWN was picked
        // or a picture path is set, and false when there is no report.
        page.hasPendingChanges = report != null && (report.severity() != VlgReportItem.SeverityEnum.UNKNOWN || !report.picturePath.isEmpty());
        if (page.hasPendingChanges) {
            ConfirmDialogFragment dialog = page.createProgressDialog(page);
            // If the dialog cannot be shown, the code falls through and drops the damage without
            // asking.
            if (dialog != null && page.getFragmentManager() != null) {
                dialog.show(page.getFragmentManager(), "picture_fragment_close_without_saving");
                return;
            }
        }
        // With no callbacks set, the click does nothing.
        if (page.callbacks != null) {
            page.callbacks.onDropChanges();
        }
    }
}
