/*
 * Builds the duration picker from the application context and checks the wheel's entries, the
 * duration picked at start and the duration picked after a tap, all in seconds through
 * getPickedSeconds.
 */
package app.cardview;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The duration picker offers the configured steps (15 min) up to the configured limit (2 h),
 * starts at one step, and a tapped entry n picks n + 1 steps.
 */
@RunWith(RobolectricTestRunner.class)
public class CardWidgetDurationPickerTest {

    @Test
    public void wheelOffersStepsUpToTheLimitAndPicksTheTappedDuration() {
        CardWidgetDurationPicker picker = CardWidgetDurationPicker.createView(RuntimeEnvironment.getApplication());
        WheelView<String> wheel = picker.reservationDurationPicker;
        ListAdapter entries = wheel.getAdapter();

        // At 15-minute steps up to 120 minutes there are 120 / 15 = 8 entries, at positions 0 to
        // 7.
        assertEquals(8, entries.getCount());
        assertEquals("15m", entries.getItem(0));
        // Position 3 holds 4 steps, or 60 minutes, which is shown as hours and minutes with a zero
        // minute part.
        assertEquals("1h : 0m", entries.getItem(3));
        assertEquals("1h : 15m", entries.getItem(4));
        assertEquals("2h : 0m", entries.getItem(7));
        // With no tap, one step is picked: 15 × 60 = 900 seconds.
        assertEquals(15 * 60, picker.getPickedSeconds());

        // Tapping position 5 picks 6 steps: 6 × 15 = 90 minutes, or 5400 seconds.
        wheel.performItemClick(null, 5, 5);
        assertEquals(90 * 60, picker.getPickedSeconds());
    }
}
