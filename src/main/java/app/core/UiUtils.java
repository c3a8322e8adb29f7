/*
 * Looks up a string resource by its name at run time.
 */
package app.core;

import android.content.Context;

public final class UiUtils {

    private UiUtils() {
    }

    /** The string resource of that name, or "" when there is none. */
    public static String getStringByKey(Context context, String name) {
        final int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, and that case gives "".
        return id == 0 ? "" : context.getString(id);
    }
}
