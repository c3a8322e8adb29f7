/*
 * Error sink for reachability checks. A failure is only logged through Diagnostics, with the
 * caller's message and the exception's message joined by a colon.
 */
package app.core;

/**
 * Receives the failure of an internet reachability check; it is logged, and the check then counts
 * as not connected.
 */
public class CheckErrorHandler {
    public final int kind;

    public CheckErrorHandler(int kind) {
        this.kind = kind;
    }

    public void handleError(Exception exception, String message) {
        Diagnostics.d(message + ": " + exception.getMessage());
    }
}
