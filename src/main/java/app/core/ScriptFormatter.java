/*
 * Concatenates its arguments in order with no separator, using each one's string form.
 */
package app.core;

/** Joins the pieces of a generated text (file names, scripts) in order. */
public final class ScriptFormatter {

    private ScriptFormatter() {
    }

    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes null as "null", so format("a", 1, null) gives "a1null"; no
            // arguments give "".
            builder.append(part);
        }
        return builder.toString();
    }
}
