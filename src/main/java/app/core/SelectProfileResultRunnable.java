/*
 * Runnable posted by the profile screen that finishes it when run, so the result already set on
 * the screen goes back to its caller.
 */
package app.core;

import com.melrivio.carshare.profile.SelectProfileActivity;

/** Closes the profile screen after its result (the chosen profile) has been set. */
public final class SelectProfileResultRunnable implements Runnable {
    public final SelectProfileActivity activity;

    public SelectProfileResultRunnable(SelectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
