/*
 * Checks the CodeEditText input rules: the text is cut to two characters, the caret is kept at the
 * end, and a paste reaches the paste listener.
 */
package com.sysarel.customcomponents;

import static org.junit.Assert.assertEquals;

import com.sysarel.customcomponents.edittext.CodeEditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeEditTextTest {

    private CodeEditText editText;

    @Before
    public void setUp() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The widget is built in code with a started activity as its context and is never added to
        // a layout.
        editText = new CodeEditText(activity);
    }

    @Test
    public void keepsAtMostTwoCharacters() {
        editText.setText("1234");
        // Text set in code is also cut to its first two characters, not only typed text.
        assertEquals("12", editText.getText().toString());
    }

    @Test
    public void caretStaysAtTheEnd() {
        editText.setText("12");
        // The caret is moved to the start, but getSelectionStart still reports the end of the two
        // characters.
        editText.setSelection(0);
        assertEquals(2, editText.getSelectionStart());
    }

    @Test
    public void pasteNotifiesTheListener() {
        final boolean[] pasted = {false};
        editText.setTextPasteListener(() -> pasted[0] = true);
        // The paste menu action is invoked directly, with no clipboard content; the listener fires
        // anyway.
        editText.onTextContextMenuItem(android.R.id.paste);
        assertEquals(true, pasted[0]);
    }
}
