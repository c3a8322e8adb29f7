/*
 * Wires FilterEnergyLevelFragment's fields by id to views in its inflated layout: the SeekBar, and
 * the five scale labels gathered into one list. Each view is looked up as required and cast to the
 * field's type, with the field name passed for error text. unbind leaves the fields as they are.
 */
package com.melrivio.carshare.filters;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import java.util.Arrays;

import app.core.ArrayListView;
import butterknife.internal.Utils;

public class FilterEnergyLevelFragment_ViewBinding implements Unbinder {
    private FilterEnergyLevelFragment target;

    public FilterEnergyLevelFragment_ViewBinding(FilterEnergyLevelFragment FilterEnergyLevelFragment, View view) {
        this.target = FilterEnergyLevelFragment;
        FilterEnergyLevelFragment.energyLevelSeekBar = Utils.castView(Utils.findRequiredView(view,
                R.id.energy_level_seekbar, "field 'energyLevelSeekBar'"),
                R.id.energy_level_seekbar, "field 'energyLevelSeekBar'", SeekBar.class);
        // The label order here, first to fifth, is the order in which the fragment fills them with
        // ascending values.
        TextView[] scaleValueViews = new TextView[] {
                Utils.castView(Utils.findRequiredView(view,
                        R.id.energy_level_val_1_5, "field 'scaleValues'"),
                        R.id.energy_level_val_1_5, "field 'scaleValues'", TextView.class),
                Utils.castView(Utils.findRequiredView(view,
                        R.id.energy_level_val_2_5, "field 'scaleValues'"),
                        R.id.energy_level_val_2_5, "field 'scaleValues'", TextView.class),
                Utils.castView(Utils.findRequiredView(view,
                        R.id.energy_level_val_3_5, "field 'scaleValues'"),
                        R.id.energy_level_val_3_5, "field 'scaleValues'", TextView.class),
                Utils.castView(Utils.findRequiredView(view,
                        R.id.energy_level_val_4_5, "field 'scaleValues'"),
                        R.id.energy_level_val_4_5, "field 'scaleValues'", TextView.class),
                Utils.castView(Utils.findRequiredView(view,
                        R.id.energy_level_val_5_5, "field 'scaleValues'"),
                        R.id.energy_level_val_5_5, "field 'scaleValues'", TextView.class)
        };
        // keep only the views that are not null
        int count = 0;
        // Non-null views are shifted down in place, keeping their order. If the third were null,
        // count would end at 4, and slots 0 to 3 would hold the first, second, fourth and fifth
        // views.
        for (int index = 0; index < scaleValueViews.length; index++) {
            TextView scaleValueView = scaleValueViews[index];
            if (scaleValueView != null) {
                scaleValueViews[count] = scaleValueView;
                count++;
            }
        }
        // The array is trimmed only when some view was dropped; otherwise the full array is used
        // as is.
        TextView[] boundViews = count != scaleValueViews.length ? Arrays.copyOf(scaleValueViews, count) : scaleValueViews;
        ArrayListView<TextView> scaleValuesView = new ArrayListView<TextView>(boundViews);
        FilterEnergyLevelFragment.scaleValues = scaleValuesView;
    }

    @Override
    public void unbind() {
    }
}
