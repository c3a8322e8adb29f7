/*
 * Callback for report creation: once the server returns the new report, the dialog's chosen
 * cleanliness is attached to it as an item. A failure does nothing.
 */
package app.core;

import com.melrivio.carshare.dialog.CleanlinessDialog;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;

/** Once the trip's report exists, the chosen cleanliness is added to it. */
public final class ReportCreatedCallback implements ApiCallback<VlgReport> {

    public final CleanlinessDialog dialog;

    public ReportCreatedCallback(CleanlinessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // Nothing is added without a report.
    }

    @Override
    public void onSuccess(VlgReport report) {
        // The severity is read from the dialog when the report arrives, not when the request was
        // sent, so a later change of choice is the one that is sent.
        CleanlinessDialog.addCleanlinessItem(dialog, report.getId(), dialog.getSelectedSeverity());
    }
}
