/*
 * Holds a context and settings. On construction it raises the shared timeout to 600 s when
 * DeviceUtils.check passes.
 */
package app.core;

import android.content.Context;

public class TimeoutConfig {
    public final Context context;
    public final AppSettings settings;

    /**
     * Static, so one passing construction changes it for all readers, and nothing here lowers it
     * again.
     */
    public static long timeoutMillis = 180 * 1000;

    public TimeoutConfig(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;

        // Longer timeout when the device check passes.
        if (DeviceUtils.check(context)) {
            timeoutMillis = 600000L;
        }
    }

}
