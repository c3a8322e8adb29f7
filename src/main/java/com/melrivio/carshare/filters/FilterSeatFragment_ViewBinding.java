/*
 * Binding class that ButterKnife.bind uses for FilterSeatFragment, filling its seek bar and its
 * two text views from the inflated layout. Each lookup fails when the id is missing from the
 * layout, and each cast checks the widget type, so all three fields are set before onCreateView
 * reads them; unbind clears nothing.
 */
package com.melrivio.carshare.filters;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class FilterSeatFragment_ViewBinding implements Unbinder {

	public FilterSeatFragment_ViewBinding(FilterSeatFragment target, View view) {
		target.seatsSeekBar = Utils.castView(Utils.findRequiredView(view,
				R.id.seats_seekbar,
				"field 'seatsSeekBar'"),
				R.id.seats_seekbar,
				"field 'seatsSeekBar'", SeekBar.class
		);
		target.seatsMaxNumber = Utils.castView(Utils.findRequiredView(view,
				R.id.filter_seats_max_text,
				"field 'seatsMaxNumber'"),
				R.id.filter_seats_max_text,
				"field 'seatsMaxNumber'", TextView.class
		);
		target.seatsMinNumber = Utils.castView(Utils.findRequiredView(view,
				R.id.filter_seats_min_text,
				"field 'seatsMinNumber'"),
				R.id.filter_seats_min_text,
				"field 'seatsMinNumber'", TextView.class
		);
	}

	@Override
	public void unbind() {
	}
}
