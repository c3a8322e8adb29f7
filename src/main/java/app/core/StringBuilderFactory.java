/*
 * Three names for one operation: a new builder holding the first string and then the second.
 */
package app.core;

/**
 * Starts a StringBuilder holding two strings, for the generated toString() methods.
 */
public final class StringBuilderFactory {
    public static StringBuilder create(String first, String second) {
        StringBuilder sb = new StringBuilder();
        // A null string is appended as "null", so (null, "x") gives "nullx".
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static StringBuilder start(String first, String second) {
        return create(first, second);
    }

    public static StringBuilder of(String first, String second) {
        return create(first, second);
    }
}
