package app.core;

/**
 * Helper methods for StringBuilder
 */
public final class StringBuilders {
    public static StringBuilder newBuilder(String content) {
        return new StringBuilder().append(content);
    }
}
