/*
 * Exercises OtpView's six code fields. The tests check that one CodeEditText is built per digit,
 * that pasted text fills the fields left to right, that typing moves focus, and that the
 * last-digit callback waits until every field holds a digit. They then check setResponse. On
 * failure it is expected to clear the code and show the invalid-code text; on success it keeps the
 * code and shows the confirmed text.
 */
package com.sysarel.customcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sysarel.customcomponents.edittext.CodeEditText;
import com.sysarel.customcomponents.otpview.OtpView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtpViewTest {

    private TestActivity activity;
    private OtpView otpView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        otpView = new OtpView(activity);
    }

    /**
     * Fields are found by the tag "editText" followed by a zero-based index, so 0 is the first
     * field and 5 the last of the six.
     */
    private EditText field(int index) {
        return otpView.findViewWithTag("editText" + index);
    }

    @Test
    public void buildsOneCodeFieldPerElement() {
        LinearLayout container = otpView.findViewById(R.id.editContainer);
        assertEquals(6, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof CodeEditText);
    }

    @Test
    public void pastedDigitsFillTheFieldsInOrderAndTheRestIsDropped() {
        // Nine digits go into six fields: "123456" fills them and "789" has nowhere to go.
        otpView.pasteToEditText("123456789");
        assertEquals("123456", otpView.getText());
    }

    @Test
    public void pasteWithANonDigitClearsTheFieldsItCovers() {
        otpView.pasteToEditText("1234");
        // After "1234", pasting "12a" is expected to empty fields 0 to 2 because of the "a". Only
        // field 3 keeps its "4", and getText joins what the fields hold into "4".
        otpView.pasteToEditText("12a");
        assertEquals("", field(0).getText().toString());
        assertEquals("", field(2).getText().toString());
        assertEquals("4", otpView.getText());
    }

    @Test
    public void aSecondDigitInAFilledFieldReplacesTheFirst() {
        field(0).setText("3");
        // Setting "37" on a field that already holds "3" mimics typing a second digit, and the
        // field keeps only the newest digit.
        field(0).setText("37");
        assertEquals("7", field(0).getText().toString());
    }

    @Test
    public void typingMovesFocusToTheNextField() {
        field(0).requestFocus();
        field(0).setText("5");
        assertTrue(field(1).hasFocus());
    }

    @Test
    public void lastDigitCallbackFiresOnceAllFieldsAreFilled() {
        final int[] calls = {0};
        otpView.setLastDigitTyped(() -> {
            calls[0]++;
            return kotlin.Unit.INSTANCE;
        });
        // Five digits leave field 5 empty, so the callback must not have fired yet. Filling that
        // field triggers it, and the assertion allows more than one call.
        otpView.pasteToEditText("12345");
        assertEquals(0, calls[0]);
        field(5).setText("6");
        assertTrue(calls[0] > 0);
    }

    @Test
    public void failedResponseClearsTheCodeAndShowsTheFailText() {
        otpView.pasteToEditText("123456");
        otpView.setResponse(false);
        assertEquals("", otpView.getText());
        TextView title = otpView.findViewById(R.id.otpTitleTextView);
        assertEquals(activity.getString(R.string.two_factor_authentication_invalid_code), title.getText().toString());
    }

    @Test
    public void successfulResponseKeepsTheCodeAndShowsTheSuccessText() {
        otpView.pasteToEditText("123456");
        otpView.setResponse(true);
        assertEquals("123456", otpView.getText());
        TextView title = otpView.findViewById(R.id.otpTitleTextView);
        assertEquals(activity.getString(R.string.two_factor_authentication_code_confirmed), title.getText().toString());
    }
}
