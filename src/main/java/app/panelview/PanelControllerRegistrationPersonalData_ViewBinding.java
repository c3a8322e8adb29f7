/*
 * Connects the registration personal-data panel to its inflated layout. The constructor looks up
 * eleven views under the given source view by id and stores each one in a field of the panel.
 * unbind clears those same fields and drops the panel. The two methods must stay in step: a field
 * added to the constructor also needs a null assignment in unbind. A binding can be unbound only
 * once.
 */
package app.panelview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.ux.widgets.WidgetInputField;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysarel.businesscomponents.registration.PromotionDetailsView;

/**
 * ButterKnife binder: it looks up each annotated view by id in the inflated layout and assigns it
 * to the panel's field.
 */
public class PanelControllerRegistrationPersonalData_ViewBinding implements Unbinder {
  /**
   * Panel whose fields are written. unbind sets this to null, which is how a second call is
   * detected.
   */
  private PanelControllerRegistrationPersonalData target;

  /**
   * source is the root the ids are searched under; target must not yet hold views from another
   * binding, because every field is overwritten here.
   */
  public PanelControllerRegistrationPersonalData_ViewBinding(
      PanelControllerRegistrationPersonalData target, View source) {
    this.target = target;

    // Each lookup searches below source for the id and casts the view to the given class. If the
    // view is absent or of another type, ButterKnife throws, with the quoted field text in the
    // message. So a layout change that drops or retypes one of these ids fails here, at bind time,
    // not later.
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", PanelWidgetButton.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", TextView.class);
    target.containerPromotionDetails = Utils.findRequiredViewAsType(source, R.id.container_promotion_details, "field 'containerPromotionDetails'", PromotionDetailsView.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", WidgetInputField.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", WidgetInputField.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.registration_content_root, "field 'root'", ConstraintLayout.class);
    target.inputPromotionCode = Utils.findRequiredViewAsType(source, R.id.input_promotion_code, "field 'inputPromotionCode'", WidgetInputField.class);
    target.containerContent = Utils.findRequiredViewAsType(source, R.id.registration_scroll_view, "field 'containerContent'", ScrollView.class);
    target.checkBoxTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_and_conditions, "field 'checkBoxTermsAndConditions'", CheckBox.class);
    target.checkBoxTermsAndConditionsText = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_and_conditions_text, "field 'checkBoxTermsAndConditionsText'", TextView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PanelControllerRegistrationPersonalData target = this.target;
    // The first unbind already set target to null, so a repeated call ends here with an exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the panel even if a later line
    // fails.
    this.target = null;

    target.buttonSubmit = null;
    target.buttonLogin = null;
    target.containerPromotionDetails = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.root = null;
    target.inputPromotionCode = null;
    target.containerContent = null;
    target.checkBoxTermsAndConditions = null;
    target.checkBoxTermsAndConditionsText = null;
    target.loadingIndicator = null;
  }
}
