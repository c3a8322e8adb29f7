/*
 * Keeps the device API level check in one place, comparing against Build.VERSION.SDK_INT.
 */
package app.core;

import android.os.Build;

public final class VersionUtils {

    private VersionUtils() {
    }

    /** Whether the device runs this API level or a later one. */
    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
