/*
 * Handles the buttons of the forced-update dialog. Only the positive button does anything: it
 * opens the app's Play Store listing and then finishes the splash activity. The neutral and
 * negative handlers are empty.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melrivio.carshare.activities.SplashScreenActivity;

/**
 * The forced-update dialog's only button: opens the app's store page and leaves the splash, since
 * this version may not be used.
 */
public final class ForceUpdateDialogListener implements ConfirmDialogFragment.ButtonListener {

    public final SplashScreenActivity activity;

    public ForceUpdateDialogListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(Bundle args, String tag) {
        final String packageName = activity.getPackageName();
        try {
            // The market: scheme opens the store app. When no activity handles it, startActivity
            // throws ActivityNotFoundException, and the web listing for the same package is opened
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // finish runs after either branch, so the splash closes whichever page was opened.
        activity.finish();
    }

    @Override
    public void onNeutral(Bundle args, String tag) {
    }

    @Override
    public void onNegative(Bundle args, String tag) {
    }
}
