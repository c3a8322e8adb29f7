/*
 * Binds ToggleButton's thumb and background fields, using the view itself as the lookup root, and
 * nulls them on unbind; the lookups fail with an exception when the inflated layout lacks either
 * id.
 */
package app.view;

import android.view.View;
import android.widget.FrameLayout;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToggleButton_ViewBinding implements Unbinder{
	private ToggleButton target;

	public ToggleButton_ViewBinding(ToggleButton target){
		this(target, target);
	}

	public ToggleButton_ViewBinding(ToggleButton target, View source){
		this.target = target;

		target.thumb = Utils.findRequiredView(source, R.id.button_thumb, "field 'thumb'");
		target.background = Utils.findRequiredViewAsType(source, R.id.button_background, "field 'background'", FrameLayout.class);
	}

	@Override
	public void unbind(){
		ToggleButton target = this.target;
		// Unbinding twice throws; ToggleButton sets its Unbinder to null after one call.
		if(target == null){ throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;

		target.thumb = null;
		target.background = null;
	}
}
