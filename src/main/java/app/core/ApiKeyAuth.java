/*
 * Holds the map SDK's authentication settings in static fields and reports a result code to the
 * registered listener. authenticate always clears authorised and then chooses the code from the
 * key alone: a null or empty key gives RESULT_NO_KEY, any other value gives RESULT_UNCHECKED.
 */
package app.core;

import android.content.Context;

import java.util.Hashtable;

/**
 * The Baidu map SDK's API key check. The check is Baidu's licence service, which this program
 * cannot reach: authenticate never authorises, and reports why to the listener.
 */
public final class ApiKeyAuth {
    /** No key in the manifest ("com.baidu.lbsapi.API_KEY"). */
    public static final int RESULT_NO_KEY = 101;
    /** A key is set but the licence service is out of reach. */
    public static final int RESULT_UNCHECKED = 200;

    public static Context context;
    public static String apiKey;
    public static Hashtable<String, String> params;
    public static NetworkClient client;
    public static AuthListener listener;
    public static SdkEnvironment environment;
    /**
     * volatile, so a read on another thread sees the value authenticate last wrote.
     */
    public static volatile boolean authorised;

    private ApiKeyAuth() {
    }

    public static void authenticate() {
        authorised = false;
        int result = apiKey == null || apiKey.isEmpty() ? RESULT_NO_KEY : RESULT_UNCHECKED;
        // Without a listener the result is dropped; only the cleared authorised flag records the
        // call.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /** Keeps the last check's result. */
    public static final class AuthListener {
        public final Object owner;
        /**
         * Stays -1 until the first result arrives, a value neither result code uses.
         */
        public volatile int lastResult = -1;

        public AuthListener(Object owner) {
            this.owner = owner;
        }

        public void onResult(int result) {
            lastResult = result;
        }
    }
}
