/*
 * Checks FleetEditText through its public setters in a Robolectric activity. In the ERROR state
 * the error message goes into the hint TextView in the error colour, and NORMAL clears that text
 * and brings back the primary foreground colour. setText is passed on to the text-changed listener
 * and read back through getText.
 */
package com.sysarel.customcomponents;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.sysarel.customcomponents.edittext.FleetEditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FleetEditTextTest {

    private TestActivity activity;
    private FleetEditText editText;
    private TextView hint;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        editText = new FleetEditText(activity);
        // The hint TextView is found inside the FleetEditText's own view tree, so the assertions
        // read what the component shows.
        hint = editText.findViewById(R.id.fleetEditTextHint);
    }

    @Test
    public void errorStateShowsTheErrorMessageInTheErrorColour() {
        // The message is stored before the switch to ERROR, so setState is expected to display a
        // message that is already set.
        editText.setErrorMessage("Wrong value");
        editText.setState(FleetEditText.State.ERROR);
        assertEquals("Wrong value", hint.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.fleet_edit_text_error), hint.getCurrentTextColor());
    }

    @Test
    public void backToNormalStateRestoresTheHint() {
        editText.setErrorMessage("Wrong value");
        editText.setState(FleetEditText.State.ERROR);
        editText.setState(FleetEditText.State.NORMAL);
        // NORMAL is expected to leave the text empty because this instance never had a hint set.
        assertEquals("", hint.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.foreground_primary), hint.getCurrentTextColor());
    }

    @Test
    public void textChangesReachTheListener() {
        // A one-element array lets the lambda record the last value, since a Java lambda can only
        // capture effectively final locals.
        final String[] last = {null};
        editText.setOnTextChangedListener(text -> {
            last[0] = text;
            // The listener is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        editText.setText("abc");
        assertEquals("abc", last[0]);
        assertEquals("abc", editText.getText());
    }
}
