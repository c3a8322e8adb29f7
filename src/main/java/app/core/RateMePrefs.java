/*
 * Reads and writes the rate prompt's two default shared preferences through the application
 * context. When no context is held, the reads fall back to 0 and false, and the reset does
 * nothing.
 */
package app.core;

import android.content.Context;
import android.preference.PreferenceManager;

/** What the rate-the-app prompt remembers: trips ended well since, and whether it was put off. */
public final class RateMePrefs {

    private RateMePrefs() {
    }

    public static int getSuccessfulTrips() {
        // A cleared or unset application reference gives 0 rather than failing.
        final Context context = ApplicationHolder.reference.get();
        return context == null ? 0 : PreferenceManager.getDefaultSharedPreferences(context).getInt("rate_me_successful_trip", 0);
    }

    public static boolean wasRatingDelayed() {
        final Context context = ApplicationHolder.reference.get();
        // False both when no context is held and when the flag was never written.
        return context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rate_me_is_delayed", false);
    }

    /** After the prompt is put off, trips are counted again from 0. */
    public static void onRateMeDelayed() {
        final Context context = ApplicationHolder.reference.get();
        if (context != null) {
            // apply() writes in the background, so a read right after this call already sees 0 in
            // memory.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("rate_me_successful_trip", 0).apply();
        }
    }
}
