/*
 * The constructor only stores its context in a static field, so the last instance built sets
 * NetworkClient.context for all.
 */
package app.core;

import android.content.Context;

/** The Baidu SDK's shared HTTP client, made once. */
public final class NetworkClient {
    public static volatile NetworkClient instance;
    public static Context context;

    public NetworkClient(Context context) {
        NetworkClient.context = context;
    }
}
