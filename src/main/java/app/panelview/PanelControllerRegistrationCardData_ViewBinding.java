/*
 * Binds the card-data panel's views with Butter Knife. The constructor finds each id in the source
 * view and stores it in the matching field of the target. unbind releases those references.
 * findRequiredView and findRequiredViewAsType throw when an id is missing, and the typed lookup
 * also throws when the view has a different type, with the quoted field name used in the error
 * message.
 */
package app.panelview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.businesscomponents.payment.PaymentButton;
import com.sysarel.customcomponents.button.FleetFloatingButton;
import com.sysarel.customcomponents.loadingview.FleetLoadingView;

public class PanelControllerRegistrationCardData_ViewBinding implements Unbinder {
  /**
   * Holds the bound controller until unbind. A null value marks the bindings as already released.
   */
  private PanelControllerRegistrationCardData target;

  public PanelControllerRegistrationCardData_ViewBinding(
      PanelControllerRegistrationCardData target, View source) {
    this.target = target;

    // Each lookup is typed to the field's declared class, so a layout holding a different view
    // type fails at bind time rather than at first use.
    target.root = Utils.findRequiredViewAsType(source, R.id.registration_card_content_root, "field 'root'", ConstraintLayout.class);
    target.widgetCardPaymentRegistration = Utils.findRequiredViewAsType(source, R.id.widget_card_registration, "field 'widgetCardPaymentRegistration'", PanelWidgetCardPaymentRegistration.class);
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", FleetFloatingButton.class);
    target.paymentButton = Utils.findRequiredViewAsType(source, R.id.paymentButton, "field 'paymentButton'", PaymentButton.class);
    // The separators are declared as plain View, so they are found without a type check.
    target.rightSeparator = Utils.findRequiredView(source, R.id.rightSeparator, "field 'rightSeparator'");
    target.leftSeparator = Utils.findRequiredView(source, R.id.leftSeparator, "field 'leftSeparator'");
    target.separatorText = Utils.findRequiredViewAsType(source, R.id.separatorText, "field 'separatorText'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", FleetLoadingView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.registration_card_button_back, "field 'buttonBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    PanelControllerRegistrationCardData target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the controller no longer holds views after unbind.
    target.root = null;
    target.widgetCardPaymentRegistration = null;
    target.buttonSubmit = null;
    target.paymentButton = null;
    target.rightSeparator = null;
    target.leftSeparator = null;
    target.separatorText = null;
    target.loadingView = null;
    target.buttonBack = null;
  }
}
