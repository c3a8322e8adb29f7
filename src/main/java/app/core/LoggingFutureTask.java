/*
 * FutureTask whose failures are reported through its owning scheduler before they are stored as
 * the task's result.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.FutureTask;

public final class LoggingFutureTask extends FutureTask {
    public final TaskScheduler.WorkerExecutor owner;

    public LoggingFutureTask(TaskScheduler.WorkerExecutor executor, Runnable runnable, Object v) {
        super(runnable, v);
        owner = executor;
    }

    @Override
    public final void setException(Throwable throwable) {
        // Hands the failure to the scheduler's handler when one is set.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
                owner.outer.uncaughtExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
        } else if (Log.isLoggable("GAv4", Log.ERROR)) {
            String.valueOf(throwable);
        }
        // The exception is recorded in both branches, so get() still throws ExecutionException; if
        // the handler itself throws, this line is not reached.
        super.setException(throwable);
    }
}
