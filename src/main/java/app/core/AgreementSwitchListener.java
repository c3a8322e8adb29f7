/*
 * Recolours the terms dialog's accept button whenever the agreement switch changes: accent colour
 * when the switch is checked, divider grey otherwise. Only the text colour is touched.
 */
package app.core;

import android.app.Dialog;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.blueduck.app.R;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;

/** The accept button looks enabled only while the agreement switch is on. */
public final class AgreementSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TermsAndConditionsDialog dialog;

    public AgreementSwitchListener(TermsAndConditionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cast expects the dialog to have been built as an AppCompat AlertDialog.
        final AlertDialog alertDialog = (AlertDialog) dialog.getDialog();
        // Before the dialog exists or has created its buttons, the change is ignored, so the
        // colour is not set until the switch changes again.
        if (alertDialog == null || alertDialog.getButton(Dialog.BUTTON_POSITIVE) == null) {
            return;
        }
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ColorResolver.resolveColor(dialog.getContext(),
                isChecked ? R.color.colorAccent : R.color.grey_divider));
    }
}
