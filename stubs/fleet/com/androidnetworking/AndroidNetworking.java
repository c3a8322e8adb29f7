// Stand-in for Fast-Android-Networking (com.amitshekhar.android:android-networking), which is not
// served here: only the members the fleet code calls. Requests run on OkHttp (see
// com.rx2androidnetworking.Rx2ANRequest).
package com.androidnetworking;

import android.content.Context;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static volatile OkHttpClient defaultClient;

    private AndroidNetworking() {
    }

    /**
     * Sets up the shared client used by requests that bring none of their own.
     */
    public static void initialize(Context context) {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
    }

    /**
     * The shared client; made on first use when initialize was not called.
     */
    public static OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            synchronized (AndroidNetworking.class) {
                if (defaultClient == null) {
                    defaultClient = new OkHttpClient();
                }
            }
        }
        return defaultClient;
    }
}
