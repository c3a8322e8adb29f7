/*
 * Binds the card panel's three WidgetInputField fields to the child views with matching ids,
 * failing through Utils.findRequiredViewAsType when one is missing or of another type; unbind
 * clears them again.
 */
package app.panelview;

import android.view.View;

import app.R;
import app.ux.widgets.WidgetInputField;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PanelWidgetCardPaymentRegistration_ViewBinding implements Unbinder {

	private PanelWidgetCardPaymentRegistration target;

	public PanelWidgetCardPaymentRegistration_ViewBinding(PanelWidgetCardPaymentRegistration target) {
		// The panel itself is the root searched for the child views.
		this(target, target);
	}

	public PanelWidgetCardPaymentRegistration_ViewBinding(PanelWidgetCardPaymentRegistration target, View source) {
		this.target = target;

		target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.input_card_number, "field 'inputCardNumber'",
				WidgetInputField.class);
		target.inputCvv = Utils.findRequiredViewAsType(source, R.id.input_cvv, "field 'inputCvv'",
				WidgetInputField.class);
		target.inputExpiryDate = Utils.findRequiredViewAsType(source, R.id.input_expiry_date, "field 'inputExpiryDate'",
				WidgetInputField.class);
	}

	@Override
	public void unbind() {
		PanelWidgetCardPaymentRegistration target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.inputCardNumber = null;
		target.inputCvv = null;
		target.inputExpiryDate = null;
	}
}
