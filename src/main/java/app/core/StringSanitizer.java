/*
 * Replaces every character outside 0x20 to 0x7e with an underscore.
 */
package app.core;

/** Makes text safe for an HTTP header value such as the user agent. */
public final class StringSanitizer {

    private StringSanitizer() {
    }

    /** Null becomes an empty string; characters outside printable ASCII become '_'. */
    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: "a\tb" gives "a_b", and an emoji, which is two UTF-16 chars, gives "__";
            // the length of the text never changes.
            builder.append(c >= 0x20 && c < 0x7f ? c : '_');
        }
        return builder.toString();
    }
}
