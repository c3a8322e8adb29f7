/*
 * Static access to one int in the default shared preferences, stored under last_version_code and
 * reached through the application reference.
 */
package app.core;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app version that ran last; -1 when none did (a first install). */
public final class VersionStore {

    private VersionStore() {
    }

    public static int getLastVersion() {
        final Context context = ApplicationHolder.reference.get();
        // Without a context the preference cannot be read, so -1 comes back, as if nothing had
        // been stored.
        return context == null ? -1 : PreferenceManager.getDefaultSharedPreferences(context).getInt("last_version_code", -1);
    }

    public static void setLastVersion(int versionCode) {
        final Context context = ApplicationHolder.reference.get();
        if (context != null) {
            // apply() writes in the background. Without a context, nothing is saved and no error
            // is raised.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("last_version_code", versionCode).apply();
        }
    }
}
