/*
 * Drives OptionView through its RecyclerView rows. initOptions fills the list from OptionItem
 * objects. The tests then force a layout so the rows exist, tap or check the widgets in those
 * rows, and read the outcome from selectedItemsTransformed. SINGLE mode is expected to keep only
 * the last tapped radio button checked. MULTIPLE keeps every checked box, in list order, and gives
 * back the strings the Item rows were built with.
 */
package com.sysarel.customcomponents;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.sysarel.customcomponents.optionview.OptionItem;
import com.sysarel.customcomponents.optionview.OptionType;
import com.sysarel.customcomponents.optionview.OptionView;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionViewTest {

    /**
     * A minimal OptionItem in which both the left title and the item start as the given string, so
     * expected selections can be written as those strings. The other texts start empty and checked
     * starts false.
     */
    static class Item implements OptionItem {
        String titleLeft, subtitleLeft = "", titleRight = "", subtitleRight = "";
        boolean checked;
        Object item;

        Item(String title) { titleLeft = title; item = title; }
        @Override public String getTitleLeft() { return titleLeft; }
        @Override public void setTitleLeft(String v) { titleLeft = v; }
        @Override public String getSubtitleLeft() { return subtitleLeft; }
        @Override public void setSubtitleLeft(String v) { subtitleLeft = v; }
        @Override public String getTitleRight() { return titleRight; }
        @Override public void setTitleRight(String v) { titleRight = v; }
        @Override public String getSubtitleRight() { return subtitleRight; }
        @Override public void setSubtitleRight(String v) { subtitleRight = v; }
        @Override public boolean getChecked() { return checked; }
        @Override public void setChecked(boolean v) { checked = v; }
        @Override public Object getItem() { return item; }
        @Override public void setItem(Object v) { item = v; }
    }

    private OptionView optionView;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        optionView = new OptionView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(optionView);
        list = optionView.findViewById(R.id.recyclerItems);
    }

    /**
     * RecyclerView creates row views only during layout. Each call therefore measures the list
     * exactly 1000 wide and at most 2000 high, lays it out, then asks the layout manager for the
     * row. findViewByPosition gives null for a position that was not laid out, so every row used
     * here has to fit within that height.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void singleChoiceKeepsOnlyTheLastTappedOptionChecked() {
        List<OptionItem> items = Arrays.asList(new Item("a"), new Item("b"), new Item("c"));
        optionView.initOptions("Title", items, OptionType.SINGLE);
        // Tapping row 0 and then row 2 sets up a case where the first choice must be dropped.
        // row(0) is laid out again before the last assertion, so its radio button shows the state
        // bound after the second tap.
        row(0).findViewById(R.id.radioButtonItem).performClick();
        row(2).findViewById(R.id.radioButtonItem).performClick();
        assertEquals(Arrays.asList("c"), optionView.selectedItemsTransformed());
        assertEquals(false, ((RadioButton) row(0).findViewById(R.id.radioButtonItem)).isChecked());
    }

    @Test
    public void multipleChoiceKeepsEveryCheckedOption() {
        List<OptionItem> items = Arrays.asList(new Item("a"), new Item("b"), new Item("c"));
        // Here the check boxes are set directly with setChecked instead of being clicked.
        optionView.initOptions("Title", items, OptionType.MULTIPLE);
        ((CheckBox) row(0).findViewById(R.id.checkBoxItem)).setChecked(true);
        ((CheckBox) row(2).findViewById(R.id.checkBoxItem)).setChecked(true);
        // With rows 0 and 2 checked the result is "a" and "c" in list order, and "b" is left out.
        assertEquals(Arrays.asList("a", "c"), optionView.selectedItemsTransformed());
    }
}
