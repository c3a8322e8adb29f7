/*
 * Text setter that does nothing when the view is null.
 */
package app.core;

import android.widget.TextView;

public final class TextViewHelper {

    private TextViewHelper() {
    }

    /** Sets the text when the view exists. */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
