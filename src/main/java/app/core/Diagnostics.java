/*
 * Empty arrays of marker-interface log sinks, plus one debug call that forwards straight to
 * Timber.
 */
package app.core;

import timber.log.Timber;

/**
 * The app's log entry point, over Timber. The arrays hold the log sinks of each kind that the code
 * reads where its log calls stood; none is registered, so each array is empty.
 */
public final class Diagnostics {
    public interface Entry {
    }

    public interface Handler {
    }

    public interface Listener {
    }

    public interface LocalAppender {
    }

    public interface Logger {
    }

    public interface Tree {
    }

    public static final Entry[] entries = new Entry[0];
    public static final Handler[] handlers = new Handler[0];
    public static final Listener[] listeners = new Listener[0];
    public static final LocalAppender[] appenders = new LocalAppender[0];
    public static final Logger[] loggers = new Logger[0];
    /**
     * LOGGERS and loggers refer to the same array object, as do forest and trees, so each pair of
     * names always shows the same contents.
     */
    public static final Logger[] LOGGERS = loggers;
    public static final Tree[] trees = new Tree[0];
    public static final Tree[] forest = trees;

    /**
     * Logs the message at debug level.
     */
    public static void d(String message) {
        Timber.d(message);
    }
}
