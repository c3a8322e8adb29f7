/*
 * Click handler for the damage report's send button. It logs the click and then shows one
 * confirmation dialog, whose text depends on whether any damage was recorded.
 */
package app.core;

import android.view.View;

import com.blueduck.app.R;
import com.melrivio.carshare.damage.DamageReportFragment;

/**
 * The toolbar's send button of the damage report: the items are already on the report, so sending
 * asks for a confirmation (dialog "confirm_dlg"); confirming ends the report.
 */
public class SendReportClickListener implements View.OnClickListener {
    public final DamageReportFragment fragment;

    public SendReportClickListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This is logged on every click, before the dialog and whatever the user answers.
        AnalyticsTracker.logEvent("damage_report", "dr_send_clicked", null);
        // With at least one damage the dialog asks about sending; with zero the user confirms that
        // no damage is reported. Both branches use the same buttons and the "confirm_dlg" tag, so
        // the answer arrives under one tag either way.
        if (fragment.damageCount > 0) {
            fragment.showAlertDialog(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_sendAlert_message, R.string.Report_main_sendAlert_title,
                    fragment.damageCount, "confirm_dlg");
        } else {
            fragment.showAlertDialog(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_confirmNoDamage, R.string.Report_main_noDamageReported,
                    fragment.damageCount, "confirm_dlg");
        }
    }
}
