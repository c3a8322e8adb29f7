/*
 * Intercepts the back key on a dialog: it consumes both the press and the release, and dismisses
 * the fragment only on the release. Returning true for both events keeps the dialog's own back
 * handling from running. The dismiss on ACTION_UP means one full press dismisses once. Any other
 * key returns false and passes through.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/** Lets the back key close a dialog fragment that is otherwise not cancelable. */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final DialogFragment fragment;

    public DialogKeyListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismiss();
        }
        return true;
    }
}
