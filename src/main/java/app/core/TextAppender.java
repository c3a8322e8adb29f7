/*
 * Appends first, the separator, then second; for example "a", ':', "b" appends "a:b".
 */
package app.core;

public final class TextAppender {
    public static void appendAll(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }
}
