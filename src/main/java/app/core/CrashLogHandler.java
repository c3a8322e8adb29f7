/*
 * Uncaught-exception handler that hands on to whatever default handler existed when its single
 * instance was created. Without a logPath nothing is written, but the exception is still passed
 * on.
 */
package app.core;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * The Baidu SDK's crash logger: an uncaught exception is written to "logPath_<time>.txt" before
 * the previous handler gets it.
 */
public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public String logPath;
    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public static final class Holder {
        public static final CrashLogHandler instance = new CrashLogHandler();

        private Holder() {
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (logPath != null) {
            // Example: with logPath "/x/crash" and a clock of 1000 ms, the log goes to
            // "/x/crash_1000.txt".
            File file = new File(logPath + "_" + System.currentTimeMillis() + ".txt");
            try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                throwable.printStackTrace(writer);
            } catch (Exception ignored) {
                // the crash goes on to the previous handler all the same
            }
        }
        // The check against this stops the handler from calling itself if it was already the
        // default when it was created.
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
