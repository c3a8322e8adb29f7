/*
 * Concatenates any values into one string.
 */
package app.core;

/** String helpers. */
public final class Strings {

    private Strings() {
    }

    /** The parts one after the other, with nothing between them. */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as "null": join("a", 1, null) gives "a1null", and no parts
            // at all give "".
            builder.append(part);
        }
        return builder.toString();
    }
}
