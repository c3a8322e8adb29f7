/*
 * Runnable that gives the pin fragment's code field the focus and asks the input method to show
 * the keyboard for it.
 */
package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melrivio.carshare.fragments.PinCodeFragment;

/** Puts the focus in the code field and opens the keyboard for it. */
public final class PinEntryRunnable implements Runnable {

    public final PinCodeFragment fragment;
    public final int delayMillis;

    public PinEntryRunnable(PinCodeFragment fragment, int delayMillis) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        // A detached fragment has no context, and requireContext() would throw, so the task does
        // nothing.
        if (!fragment.isAdded()) {
            return;
        }
        // Focus comes first, because the keyboard is shown for the focused field.
        fragment.pinEntry.requestFocus();
        final InputMethodManager manager = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; the keyboard is then simply not shown.
        if (manager != null) {
            manager.showSoftInput(fragment.pinEntry, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
