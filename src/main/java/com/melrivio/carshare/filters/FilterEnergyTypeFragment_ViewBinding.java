/*
 * Binds FilterEnergyTypeFragment's grid field to the energy_type_grid_view view in the given
 * layout, cast to ExpandableHeightGridView so its expanded measuring is available. unbind changes
 * nothing.
 */
package com.melrivio.carshare.filters;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class FilterEnergyTypeFragment_ViewBinding implements Unbinder {
    private FilterEnergyTypeFragment target;

    public FilterEnergyTypeFragment_ViewBinding(FilterEnergyTypeFragment FilterEnergyTypeFragment, View view) {
        this.target = FilterEnergyTypeFragment;
        FilterEnergyTypeFragment.gridView = Utils.castView(Utils.findRequiredView(view,
                R.id.energy_type_grid_view, "field 'gridView'"),
                R.id.energy_type_grid_view, "field 'gridView'", ExpandableHeightGridView.class);
    }

    @Override
    public void unbind() {
    }
}
