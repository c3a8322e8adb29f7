/*
 * Binds FilterModelFragment's grid field to the models_grid_view view in the given layout, cast to
 * ExpandableHeightGridView, and fails with the field name if the view is missing. unbind does
 * nothing.
 */
package com.melrivio.carshare.filters;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class FilterModelFragment_ViewBinding implements Unbinder {
    private FilterModelFragment target;

    public FilterModelFragment_ViewBinding(FilterModelFragment FilterModelFragment, View view) {
        this.target = FilterModelFragment;
        FilterModelFragment.gridView = Utils.castView(Utils.findRequiredView(view,
                R.id.models_grid_view, "field 'gridView'"),
                R.id.models_grid_view, "field 'gridView'", ExpandableHeightGridView.class);
    }

    @Override
    public void unbind() {
    }
}
