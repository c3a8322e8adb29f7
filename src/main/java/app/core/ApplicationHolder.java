/*
 * Weak holder of the application context. It starts with an empty reference, so get() returns null
 * until it is set.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;

/** The application, set by AppInitializer; preferences are read and written through it. */
public final class ApplicationHolder {

    public static WeakReference<Context> reference = new WeakReference<>(null);

    private ApplicationHolder() {
    }
}
