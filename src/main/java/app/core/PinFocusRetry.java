package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melrivio.carshare.fragments.TwoFactorCodeFragment;

/**
 * Focuses the pin entry and opens the keyboard, reposting itself with a doubled delay until focus
 * holds.
 */
public class PinFocusRetry implements Runnable {
    public final TwoFactorCodeFragment fragment;
    public final int delayMillis;

    /**
     * Creates a new delayed runnable instance.
     *
     * @param fragment    the fragment whose pin entry should receive focus
     * @param delayMillis starting delay in milliseconds. The delay will be doubled after each
     *                    retry.
     */
    public PinFocusRetry(TwoFactorCodeFragment fragment, int delayMillis) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        if (!fragment.pinEntry.hasFocus()) {
            final EditText pinEntry = fragment.pinEntry;
            pinEntry.requestFocus();
            InputMethodManager imm = (InputMethodManager) pinEntry.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(pinEntry, 0);
        }

        // Focus is rechecked because requestFocus may not take. From 100 ms, retries follow at
        // 200, 400, 800, 1600 and 3200 ms, then stop. A start of 0 never grows, so reposting
        // continues until focus arrives.
        if (!fragment.pinEntry.hasFocus()) {
            // Important: only retry while the view doesn't have focus
            int newDelayMillis = delayMillis + delayMillis;
            if (newDelayMillis <= 3200)
                fragment.pinEntry.postDelayed(new PinFocusRetry(fragment, newDelayMillis), newDelayMillis);
        }
    }
}
