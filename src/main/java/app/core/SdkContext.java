/*
 * Static holders that the SDK's initialisation fills and its other code reads; they stay unset
 * until then.
 */
package app.core;

import android.content.Context;

/** The Baidu SDK's application context and its debug switch and data, set at initialisation. */
public final class SdkContext {
    public static Context context;
    public static boolean enabled;
    public static Object data;

    private SdkContext() {
    }
}
