/*
 * Reads a TextView's text as a String, giving "" when the text is null.
 */
package app.core;

import android.widget.TextView;

public final class InputUtils {

    private InputUtils() {
    }

    /** The field's text as a string, "" when it has none. */
    public static String getText(TextView field) {
        final CharSequence text = field.getText();
        return text == null ? "" : text.toString();
    }
}
