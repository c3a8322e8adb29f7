/*
 * Binding class that ButterKnife.bind uses for FilterOptionFragment: it looks up the required
 * options_grid_view in the inflated layout, checks that it is an ExpandableHeightGridView and
 * stores it in gridView.
 */
package com.melrivio.carshare.filters;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class FilterOptionFragment_ViewBinding implements Unbinder {

	public FilterOptionFragment_ViewBinding(FilterOptionFragment target, View view) {
		target.gridView = Utils.castView(Utils.findRequiredView(view,
				R.id.options_grid_view,
				"field 'gridView'"),
				R.id.options_grid_view,
				"field 'gridView'", ExpandableHeightGridView.class
		);
	}

	@Override
	public void unbind() {
	}
}
