/*
 * Process-wide flag recording that the map SDK was set up, plus a helper for the device id.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;

/** Whether the Baidu map SDK was initialised in this process (done once, by VLGMapView). */
public final class SdkInitState {
    /**
     * Volatile, so a value set on one thread is seen by the other threads without locking.
     */
    public static volatile boolean initialized;

    private SdkInitState() {
    }

    /** The device id the Baidu SDK reports as its cuid: the Android id. */
    public static String getDeviceId(Context context) {
        // The context is needed only for its content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
