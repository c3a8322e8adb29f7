/*
 * Immutable snapshot of the active network's state and type name, built through the static
 * factory.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's active network at one moment.
 */
public final class ConnectivityInfo {
    public final NetworkInfo.State state;
    public final String typeName;

    /**
     * typeName is the platform's network type label, such as "WIFI" or "MOBILE".
     */
    public ConnectivityInfo(NetworkInfo.State state, String typeName) {
        this.state = state;
        this.typeName = typeName;
    }

    /**
     * Reads the active network; no active network gives DISCONNECTED with type "NONE".
     */
    public static ConnectivityInfo create(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so create never
        // returns null.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return new ConnectivityInfo(NetworkInfo.State.DISCONNECTED, "NONE");
        }
        return new ConnectivityInfo(info.getState(), info.getTypeName());
    }
}
