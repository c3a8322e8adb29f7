/*
 * Keeps a weak reference to the activity on screen for objects in the graph, plus a pending
 * deep-link vehicle id.
 */
package app;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Gives the graph's objects the activity on screen. The activity sets itself when it comes to the
 * front and clears itself when it goes; it is held weakly, so a finished activity is not kept.
 */
public class ActivityAccessor {

    /**
     * A vehicle asked for by a deep link, kept until the map can show its card; null for none.
     */
    public Integer vehicleId;

    /**
     * Starts out empty, so getCurrentActivity returns null until an activity sets itself.
     */
    private WeakReference<AppCompatActivity> currentActivity = new WeakReference<>(null);

    /**
     * The activity on screen, or null when none is.
     */
    public AppCompatActivity getCurrentActivity() {
        return currentActivity.get();
    }

    public void setCurrentActivity(AppCompatActivity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Clears the current activity, but only if it is still the given one (a newer activity may
     * already have set itself).
     */
    public void clearCurrentActivity(AppCompatActivity activity) {
        // Compares identity: if B came to the front before A left, clearing A leaves B in place.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
