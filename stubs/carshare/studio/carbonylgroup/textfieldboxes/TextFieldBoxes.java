// Stand-in for TextFieldBoxes (com.github.HITGIF:TextFieldBoxes), which is not served here: the box around an
// ExtendedEditText. A focused box is shown activated.
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextFieldBoxes extends FrameLayout {
    protected boolean hasFocus;

    public TextFieldBoxes(Context context) {
        super(context);
    }

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextFieldBoxes(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only marks the box activated here; the library's method also moves focus to the box's edit
     * text.
     */
    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
        setActivated(hasFocus);
    }
}
