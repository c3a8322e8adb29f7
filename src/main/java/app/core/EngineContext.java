/*
 * A single shared holder for a Context, created lazily through the holder-class idiom. Its context
 * field starts null.
 */
package app.core;

import android.content.Context;

/** The Baidu map engine's context. */
public final class EngineContext {
    public Context context;

    public static final class Holder {
        public static final EngineContext instance = new EngineContext();

        private Holder() {
        }
    }
}
