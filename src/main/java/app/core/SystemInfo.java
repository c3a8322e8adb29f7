/*
 * Static device and app facts gathered when the SDK starts. Only netType is worked out again
 * later, by refresh, from the active network.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** What the Baidu SDK reports about the device and app, filled in at its initialisation. */
public final class SystemInfo {
    public static Context context;
    public static String filesDir;
    public static String model;
    public static String osVersion;
    public static String packageName;
    public static String sdkVersion;
    public static String cuid;
    /** "0" no network, "1" Wi-Fi, "2" mobile. */
    public static String netType = "0";
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;
    public static float density;
    /**
     * Read once, when the class loads.
     */
    public static final int apiLevel = Build.VERSION.SDK_INT;
    public static final Map<String, String> urlParams = new HashMap<>();
    public static EngineHandle engine;

    private SystemInfo() {
    }

    /** Reads the network type again. */
    public static void refresh() {
        // Without a context, the last netType is kept.
        if (context == null) {
            return;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service or no active network counts as no network.
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                netType = "0";
            } else {
                // Any connected network that is not Wi-Fi, such as Ethernet, reports "2".
                netType = network.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
            }
        } catch (SecurityException e) {
            // The lookup throws SecurityException when the network-state permission is missing,
            // and that case is reported as no network.
            netType = "0";
        }
    }
}
