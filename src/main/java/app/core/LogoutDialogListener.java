/*
 * Handles the buttons of the authentication-error dialog on the splash screen.
 */
package app.core;

import android.os.Bundle;

import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

/**
 * The authentication-error dialog: log out signs the stored user out (back to guest) and starts
 * initialization again; quit closes the splash.
 */
public final class LogoutDialogListener implements ConfirmDialogFragment.ButtonListener {

    public final SplashScreenActivity activity;

    public LogoutDialogListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(Bundle args, String tag) {
        // The current credentials are signed out before initialization restarts, so it runs as a
        // guest.
        MelrivioSdkManager.Credentials_Mgr.signOut(MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials());
        activity.startInitialization();
    }

    /**
     * The neutral button does nothing.
     */
    @Override
    public void onNeutral(Bundle args, String tag) {
    }

    @Override
    public void onNegative(Bundle args, String tag) {
        // Quitting only finishes the splash; nothing is signed out.
        activity.finish();
    }
}
