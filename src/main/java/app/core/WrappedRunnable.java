/*
 * Runnable that wraps another task and, by mode, either hands it to TaskRunner.execute or runs it
 * on the current thread after lowering that thread's priority.
 */
package app.core;

import android.os.Process;

public class WrappedRunnable implements Runnable {
    public final Runnable runnable;
    // 0 hands the task to TaskRunner; any other mode runs it at background priority
    public final int mode;

    public WrappedRunnable(Runnable runnable, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.runnable = runnable;
            return;
        }
        this.runnable = runnable;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                TaskRunner.execute(this.runnable);
                break;
            default:
                // The priority change is not undone, so it stays on this thread after the task
                // returns.
                Process.setThreadPriority(10);
                this.runnable.run();
                break;
        }
    }
}
