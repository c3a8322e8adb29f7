/*
 * Assigns the input row's EditText, ImageView and underline View from the child views with
 * matching ids, failing when any is missing or of the wrong type; unbind clears all three.
 */
package app.panelview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PanelWidgetInput_ViewBinding implements Unbinder {

	private PanelWidgetInput target;

	public PanelWidgetInput_ViewBinding(PanelWidgetInput target) {
		this(target, target);
	}

	public PanelWidgetInput_ViewBinding(PanelWidgetInput target, View source) {
		this.target = target;

		target.inputField = Utils.findRequiredViewAsType(source, R.id.input_field, "field 'inputField'", EditText.class);
		target.inputIcon = Utils.findRequiredViewAsType(source, R.id.input_icon, "field 'inputIcon'", ImageView.class);
		target.inputLine = Utils.findRequiredView(source, R.id.input_line, "field 'inputLine'");
	}

	@Override
	public void unbind() {
		PanelWidgetInput target = this.target;
		// Calling unbind a second time throws IllegalStateException.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.inputField = null;
		target.inputIcon = null;
		target.inputLine = null;
	}
}
