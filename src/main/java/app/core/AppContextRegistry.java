/*
 * Keeps one static context for the SDK's services. register prefers the application context, so no
 * activity is held; the given context is kept only when that one is null.
 */
package app.core;

import android.content.Context;

/** The application context the Baidu SDK's services use. */
public final class AppContextRegistry {
    public static Context context;

    private AppContextRegistry() {
    }

    public static void register(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }
}
