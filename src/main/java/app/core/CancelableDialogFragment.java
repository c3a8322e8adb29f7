/*
 * Dialog fragment that shows a dialog supplied from outside through the public dialog field, and
 * passes cancellation on to an optional listener.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends BaseDialog {

    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no dialog set, showsDialog is turned off, so the fragment does not try to display
        // the null returned below as a dialog.
        if (dialog == null) {
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void show(androidx.fragment.app.j manager, String tag) {
        super.show(manager, tag);
    }

}
