/*
 * Resolves a build value by string resource name, through the application context held in
 * ApplicationHolder.
 */
package app.core;

import android.content.Context;

/** Named values of the build: a string resource of the app looked up by its name. */
public final class AppConfig {

    private AppConfig() {
    }

    /** The app's string resource called name, or the name itself when there is no such string. */
    public static String getString(String name) {
        Context context = ApplicationHolder.reference.get();
        if (context != null) {
            // getIdentifier returns 0 for an unknown name; that case and a cleared context both
            // fall through to returning the name unchanged.
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return name;
    }
}
