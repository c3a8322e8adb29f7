/*
 * Computes a rounded start time in onCreate, builds three NumberPickers from it in onCreateView,
 * and rebuilds a DateTime from their indexes in getSelectedDateTime. The wheels hold indexes, not
 * values: day i is firstDay plus i days, hour i is hour i, and minute i is i times minuteStep.
 * firstDay, initial and minuteStep are set in onCreate, which the fragment lifecycle runs before
 * onCreateView.
 */
package com.melrivio.carshare.calendar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Picks a start time with three wheels (platform NumberPickers): the day (from the day of
 * "selectedDate" on, DAYS days), the hour and the minute in steps of "minuteStepper" minutes.
 * It starts on "selectedDate" (a DateTime string), rounded up to the next minute step.
 */
public class DateTimePickerFrag extends Fragment {
    public static final int DAYS = 30;

    /** Told nothing yet; the host reads the choice with getSelectedDateTime(). */
    public interface Listener {
    }

    public Listener listener;
    public NumberPicker dayPicker;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    /** the first selectable day, at midnight */
    public DateTime firstDay;
    public int minuteStep = 1;
    public DateTime initial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Clamped to 1 through 60, so 0 or a negative value gives 1, and 90 gives 60.
        minuteStep = Math.max(1, Math.min(60, args.getInt("minuteStepper", 1)));
        String selected = args.getString("selectedDate");
        // shown in the device's zone, whatever offset the string carries
        DateTime start = selected == null ? DateTime.now() : DateTime.parse(selected).withZone(DateTimeZone.getDefault());
        // Seconds are dropped first, so 10:07:45 counts as 10:07 before rounding.
        start = start.withSecondOfMinute(0).withMillisOfSecond(0);
        // Rounds up to the next step: with step 15, 10:07 has remainder 7 and becomes 10:15, and
        // 23:53 becomes 00:00 on the next day, which then becomes firstDay.
        int remainder = start.getMinuteOfHour() % minuteStep;
        if (remainder != 0) {
            start = start.plusMinutes(minuteStep - remainder);
        }
        initial = start;
        firstDay = start.withTimeAtStartOfDay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        DateTimeFormatter dayFormat = DateTimeFormat.forPattern("EEE d MMM").withLocale(Locale.getDefault());
        String[] days = new String[DAYS];
        for (int i = 0; i < DAYS; i++) {
            days[i] = dayFormat.print(firstDay.plusDays(i));
        }
        dayPicker = wheel(days, 0);

        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.format(Locale.US, "%02d", i);
        }
        hourPicker = wheel(hours, initial.getHourOfDay());

        // (59 / step) + 1 entries cover the minutes below 60: step 15 gives 4 entries, 00 to 45,
        // and step 60 gives only 00.
        String[] minutes = new String[(59 / minuteStep) + 1];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format(Locale.US, "%02d", i * minuteStep);
        }
        minutePicker = wheel(minutes, initial.getMinuteOfHour() / minuteStep);
        // firstDay is the start of initial's own day, so this index is 0.
        dayPicker.setValue(Days.daysBetween(firstDay, initial.withTimeAtStartOfDay()).getDays());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // Weight 2 against 1 for each of the others gives the day wheel half the row's width.
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        wheels.addView(hourPicker, params);
        // Uses a copy of params, because each view keeps the LayoutParams object it is given.
        wheels.addView(minutePicker, new LinearLayout.LayoutParams(params));
        return wheels;
    }

    private NumberPicker wheel(String[] values, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // No wrapping, so scrolling past the last of the 30 days stops there instead of jumping
        // back to the first.
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so tapping a wheel does not open
        // the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Out-of-range indexes are clamped to the wheel's ends.
        picker.setValue(Math.max(0, Math.min(values.length - 1, value)));
        return picker;
    }

    /** The chosen day and time; the start time while the wheels are not shown. */
    public DateTime getSelectedDateTime() {
        // dayPicker is null until onCreateView runs.
        if (dayPicker == null) {
            return initial;
        }
        DateTimeZone zone = firstDay.getZone();
        // The local fields are assembled as if in UTC to get a wall-clock millis value, which
        // convertLocalToUTC then maps into firstDay's zone. The call is non-strict, so a wall time
        // in a daylight-saving gap is accepted instead of raising an exception.
        long local = firstDay.toLocalDate().plusDays(dayPicker.getValue())
                .toLocalDateTime(new LocalTime(hourPicker.getValue(), minutePicker.getValue() * minuteStep))
                .toDateTime(DateTimeZone.UTC).getMillis();
        return new DateTime(zone.convertLocalToUTC(local, false), zone);
    }
}
