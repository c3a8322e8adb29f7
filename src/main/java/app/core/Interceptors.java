/*
 * Holds the Rx error hook for errors no subscriber can take; it writes the error's message to the
 * debug log and lets the app run on.
 */
package app.core;

import io.reactivex.functions.Consumer;

/**
 * Handlers the SDK installs at start.
 */
public class Interceptors {
    /**
     * RxJava's global error handler (set in MelrivioSdkApplication.onCreate): an error that no
     * subscriber can receive any more, such as a late failure of a disposed request, is logged
     * instead of crashing the app.
     */
    public static final Consumer<Throwable> defaultHook = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // String.valueOf turns a missing message into the text "null" instead of failing.
            Diagnostics.d(String.valueOf(throwable.getMessage()));
        }
    };
}
