/*
 * Thin static wrappers over ContextCompat. Each pair of methods gives two names for the same call,
 * so both names return exactly what ContextCompat returns.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/** Colours, permission checks and the main executor of a context, by way of ContextCompat. */
public final class ColorResolver {

    public static final Object lock = new Object();
    /**
     * Both names refer to one object, so synchronizing on either one excludes the other.
     */
    public static final Object LOCK = lock;

    private ColorResolver() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int resolveColor(Context context, int colorId) {
        return getColor(context, colorId);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as ContextCompat does.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static Executor getMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
