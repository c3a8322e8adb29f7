/*
 * Runnable posted by the splash screen whose only action is to set the screen's static shown flag.
 */
package app.core;

import com.melrivio.carshare.activities.SplashScreenActivity;

/**
 * Five seconds into the splash, the splash counts as shown: an initialization error after that
 * opens the offline screen instead of starting initialization once more (see SplashErrorHandler).
 */
public final class SplashTimeoutRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashTimeoutRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is static, so it stays set for the whole process, not just for this activity
        // instance.
        SplashScreenActivity.splashShown = true;
    }
}
