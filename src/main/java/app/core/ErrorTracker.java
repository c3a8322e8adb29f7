/*
 * A static, non-instantiable counter that is bumped once per server error shown generically.
 */
package app.core;

/** Counts the server errors shown to the user as a generic error. */
public final class ErrorTracker {

    public static volatile int serverErrors = 0;

    private ErrorTracker() {
    }

    public static void onServerError() {
        serverErrors++;
    }
}
