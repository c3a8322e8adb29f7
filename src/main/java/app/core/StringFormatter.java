/*
 * Helpers that finish a builder's text or join a prefix and a number.
 */
package app.core;

/**
 * Appends the last pieces to a builder and returns its text; a null string appears as "null".
 */
public final class StringFormatter {
    public static String format(StringBuilder sb, String first, String second, String third) {
        // The builder is changed in place, so a later toString on it also includes these three
        // pieces.
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, String first, String second, String third) {
        // Gives exactly the same result as format.
        return format(sb, first, second, third);
    }

    /**
     * The prefix followed by the number, e.g. ("OnBoarding.title.", 2) gives "OnBoarding.title.2".
     */
    public static String format(String prefix, int number) {
        return prefix + number;
    }
}
