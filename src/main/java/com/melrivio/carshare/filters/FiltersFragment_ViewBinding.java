/*
 * Binding class that ButterKnife.bind uses for FiltersFragment: it finds the apply, close and
 * reset buttons, stores the apply button in applyButton and routes each button's clicks to the
 * matching fragment method. The three button views are also kept in fields, and unbind leaves them
 * and their listeners in place.
 */
package com.melrivio.carshare.filters;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FiltersFragment_ViewBinding implements Unbinder {

	public FiltersFragment_ViewBinding(final FiltersFragment target, View view) {
		View view2;
		view2 = Utils.findRequiredView(view,
				R.id.filter_apply_btn,
				"field 'applyButton' and method 'onApplyClick'");
		target.applyButton = Utils.castView(view2,
				R.id.filter_apply_btn,
				"field 'applyButton'", androidx.appcompat.widget.AppCompatButton.class
		);
		this.applyButtonView = view2;
		// ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession,
		// before its posted re-enable runs, so a double tap does not dismiss twice.
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onApplyClick();
			}
		});
		// The close button has a method binding only, with no fragment field.
		view2 = Utils.findRequiredView(view,
				R.id.filter_close_btn,
				"method 'onCloseClick'");
		this.closeButtonView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onCloseClick();
			}
		});
		view2 = Utils.findRequiredView(view,
				R.id.filter_reset_btn,
				"method 'onResetClick'");
		this.resetButtonView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onResetClick();
			}
		});
	}

	public View applyButtonView;
	public View closeButtonView;
	public View resetButtonView;

	@Override
	public void unbind() {
	}
}
