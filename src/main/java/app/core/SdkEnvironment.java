/*
 * One instance, built when the class loads, holds the SDK's shared context and callback; callers
 * set the public fields through getInstance() and read them back later.
 */
package app.core;

import android.content.Context;

/** The Baidu SDK's global environment: the application context and its environment callback. */
public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    public Context appContext;
    public EnvironmentCallback callback;

    private SdkEnvironment() {
    }

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }
}
