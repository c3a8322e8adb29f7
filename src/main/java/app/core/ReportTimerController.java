/*
 * Holds an optional Timer for its g0 owner and cancels it on request.
 */
package app.core;

import java.util.Timer;

public final class ReportTimerController {
    public Timer timer;
    public com.flurry.sdk.g0 owner;

    public ReportTimerController(com.flurry.sdk.g0 g0Var) {
        this.owner = g0Var;
    }

    /**
     * Synchronized, and timer is set to null after cancelling, so repeated calls are harmless.
     */
    public final synchronized void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
