/*
 * Mirrors a view's focus changes onto a TextFieldBoxes container, setting its focus state to true
 * when the view gains focus and to false when it loses it.
 */
package app.core;

import android.view.View;

import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class TextBoxesFocusListener implements View.OnFocusChangeListener {

    public final TextFieldBoxes boxes;

    public TextBoxesFocusListener(TextFieldBoxes boxes) {
        this.boxes = boxes;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            boxes.setHasFocus(true);
        } else {
            boxes.setHasFocus(false);
        }
    }
}
