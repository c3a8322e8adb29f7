/*
 * Singleton built when the class loads; callers set and read its public listener through
 * getInstance().
 */
package app.core;

/**
 * Whether crash logs are collected for upload: listener is told of upload results; with none set,
 * nothing is uploaded.
 */
public final class TraceConfig {
    private static final TraceConfig INSTANCE = new TraceConfig();

    public Object listener;

    private TraceConfig() {
    }

    public static TraceConfig getInstance() {
        return INSTANCE;
    }
}
