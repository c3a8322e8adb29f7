/*
 * A dialog button listener tied to the splash activity. Only the negative button does anything,
 * and it finishes that activity. Positive and neutral presses are ignored.
 */
package app.core;

import android.os.Bundle;

import com.melrivio.carshare.activities.SplashScreenActivity;

/** The unrecoverable-error dialog's OK button closes the splash: the app cannot start. */
public final class UnrecoverableErrorDialogListener implements ConfirmDialogFragment.ButtonListener {

    public final SplashScreenActivity activity;

    public UnrecoverableErrorDialogListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(Bundle args, String tag) {
    }

    @Override
    public void onNeutral(Bundle args, String tag) {
    }

    @Override
    public void onNegative(Bundle args, String tag) {
        // Closing the splash activity is the only action taken. No other cleanup happens here.
        activity.finish();
    }
}
