/*
 * Appends each part in order to the given builder, changing it, and returns the builder's whole
 * text.
 */
package app.core;

/** Ends a string builder with the given parts and returns its text. */
public final class TextJoinerTail {
    private TextJoinerTail() {
    }

    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
