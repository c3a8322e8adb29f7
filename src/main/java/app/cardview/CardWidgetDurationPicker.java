/*
 * Offers a card widget with a wheel for choosing a reservation duration in fixed minute steps. Two
 * integer resources set the total number of hours and the minute step. From these, onFinishInflate
 * builds one label per step and restyles the wheel. The wheel's selection listener turns the
 * chosen position back into seconds, which callers read through the synchronized getPickedSeconds.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ActivityAccessor;
import app.R;
import app.injection.ApplicationModule;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.graphics.CommonDrawable;
import com.wx.wheelview.widget.WheelView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CardWidgetDurationPicker extends LinearLayout implements CardWidget {

    @Inject protected ActivityAccessor activityAccessor;

    @BindView(R.id.reservation_duration_picker) protected WheelView<String> reservationDurationPicker;

    private Unbinder unbinder;

    // The amount of available hours to choose from
    final float hours_total = getContext().getResources().getInteger(R.integer.config_reservation_duration_picker_hours_total);
    // The amount of picker entries per hour (1, 2, 3, 4, 6, 12, 24...)
    final float hour_steps = 60 / getContext().getResources().getInteger(R.integer.config_reservation_duration_picker_minute_steps);
    final float step_offset = 1;

    /**
     * Field initializers run in declaration order after the superclass constructor, so getContext
     * works and hour_steps is already set here. The start value equals one step, which matches the
     * wheel's first entry until the user picks something else.
     */
    private long pickedSeconds = getMinSeconds();   // the currently picked seconds

    // construction
    public static CardWidgetDurationPicker createView(Context context) {
        CardWidgetDurationPicker view = (CardWidgetDurationPicker) LayoutInflater.from(context).inflate(R.layout.card_widget_duration_picker, null);
        return view;
    }

    public CardWidgetDurationPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ApplicationModule.getComponent().inject(this);
    }

    public CardWidgetDurationPicker(Context context) {
        this(context, null);
    }

    /**
     * These accessors synchronize on the view, so a read from another thread sees the value last
     * written by the wheel listener.
     */
    public synchronized long getPickedSeconds() { return pickedSeconds; }
    private synchronized void setPickedSeconds(long seconds) { pickedSeconds = seconds; }
    /**
     * Gives one step in seconds: with hour_steps at 2 this is 3600 / 2 = 1800. hour_steps itself
     * comes from an integer division of 60 by the configured minute step, so a step that does not
     * divide 60 is rounded down first.
     */
    public synchronized long getMinSeconds() { return (long)(60 * 60 / hour_steps); }

    // view lifecycle
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this);
        List<String> pickerValues = new ArrayList<>();
        // The counter runs from 1 to hours_total * hour_steps with one entry per step. The first
        // entry is one step, never zero.
        for(float half_hours = 1; half_hours <= hours_total * hour_steps; ++half_hours) {
            int hours = (int) Math.floor(half_hours / hour_steps);
            // Example with hour_steps at 2: n = 1 gives 0 hours and 30 minutes, shown as "30m". n
            // = 4 gives 2 hours and 0 minutes, shown as "2h : 0m".
            int minutes = (int) ((float) (half_hours % hour_steps) * 60.0f / hour_steps);
            StringBuilder builder = new StringBuilder();
            if(hours > 0) {
                builder.append(hours).append("h : ");
            }
            builder.append(minutes).append("m");
            pickerValues.add(builder.toString());
        }

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.holoBorderColor = getContext().getResources().getColor(R.color.primary);
        style.selectedTextColor = getContext().getResources().getColor(R.color.primary);
        style.textColor = getContext().getResources().getColor(R.color.primary);
        style.backgroundColor = getContext().getResources().getColor(R.color.transparent);
        int backgroundColor = getContext().getResources().getColor(R.color.card_background);
        // Evaluates to 0x00FFFFFF, which is white with an alpha byte of zero and so fully
        // transparent.
        int transparentColor = 0xFF * 65536 + 0xFF * 256 + 0xFF;
        int shadowsColors[] = new int[] { backgroundColor, transparentColor, transparentColor };
        try {
            // Setting this static field by reflection with a null instance changes the shadow
            // colors for every wheel that uses CommonDrawable, not just this one. If the field is
            // missing or cannot be written, the error is logged and the library's colors stay.
            Field f = CommonDrawable.class.getDeclaredField("SHADOWS_COLORS");
            f.setAccessible(true);
            f.set(null, shadowsColors);
        } catch (NoSuchFieldException e) {
            Timber.e(e);
        } catch (IllegalAccessException e) {
            Timber.e(e);
        }

        reservationDurationPicker.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        reservationDurationPicker.setSkin(WheelView.Skin.Common);
        reservationDurationPicker.setWheelData(pickerValues);
        reservationDurationPicker.setStyle(style);

        reservationDurationPicker.setOnWheelItemSelectedListener((position, o) -> {
            // The position is zero-based, so it maps to entry n = position + 1. With hour_steps at
            // 2, position 2 gives 3 * 30 = 90 minutes, stored as 5400 seconds, which matches the
            // "1h : 30m" label.
            float minutes = (float)(position + 1) * 60.0f / hour_steps;
            setPickedSeconds((long)(minutes * 60.f));
            Timber.d("Minutes selected: %f Seconds: %d", minutes, (int)getPickedSeconds());
        });

    }

    @Override public void onAttachedToCard() {

    }

    @Override public void onDetachedFromCard() {

    }

}
