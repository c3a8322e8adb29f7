/*
 * A dialog fragment that builds an indeterminate ProgressDialog. It adds a message only when its
 * arguments carry a string resource id.
 */
package app.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A spinner with the message given by "message_id"; it cannot be cancelled by the user. */
public class WaitingDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        final Bundle args = getArguments();
        // Without that argument the dialog shows the spinner alone.
        if (args != null && args.containsKey("message_id")) {
            dialog.setMessage(getString(args.getInt("message_id")));
        }
        // The fragment's own flag is set as well, because DialogFragment applies its cancelable
        // setting to the dialog it shows.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
