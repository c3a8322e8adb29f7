/*
 * Keeps all of its state on the main thread: invoke only posts a check, and the pending flag is
 * read and written only inside posted code.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Groups bursts of calls: invoke() runs the action once, delayMillis after the first call of a
 * burst, on the main thread; calls while a run is pending join it.
 */
public class InvocationLimiter {

    private final Runnable action;
    private final long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pending;

    private final Runnable run = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the action runs, so an invoke made during or after the
            // action schedules a new run. Example: with a 200 ms delay, invokes at 0 ms and 50 ms
            // run the action once, at about 200 ms.
            pending = false;
            action.run();
        }
    };

    public InvocationLimiter(Runnable action, long delayMillis) {
        this.action = action;
        this.delayMillis = delayMillis;
    }

    public void invoke() {
        handler.post(() -> {
            if (!pending) {
                pending = true;
                handler.postDelayed(run, delayMillis);
            }
        });
    }
}
