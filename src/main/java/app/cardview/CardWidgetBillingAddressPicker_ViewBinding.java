/*
 * Connects the billing address picker's picker and rationale fields to views found by id in the
 * source view, and clears both fields again on unbind.
 */
package app.cardview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetBillingAddressPicker_ViewBinding implements Unbinder {
  private CardWidgetBillingAddressPicker target;

  @UiThread
  public CardWidgetBillingAddressPicker_ViewBinding(CardWidgetBillingAddressPicker target) {
    this(target, target);
  }

  @UiThread
  public CardWidgetBillingAddressPicker_ViewBinding(CardWidgetBillingAddressPicker target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the found view has another type.
    // The inflated layout must therefore contain both ids.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker_address, "field 'picker'", LinearLayout.class);
    target.rationale = Utils.findRequiredViewAsType(source, R.id.text_rationale, "field 'rationale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardWidgetBillingAddressPicker target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;
    target.rationale = null;
  }
}
