/*
 * Connects the duration picker's reservationDurationPicker field to the wheel view found by id in
 * the source view, and clears the field on unbind.
 */
package app.cardview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;

public class CardWidgetDurationPicker_ViewBinding implements Unbinder {
  private CardWidgetDurationPicker target;

  @UiThread
  public CardWidgetDurationPicker_ViewBinding(CardWidgetDurationPicker target) {
    this(target, target);
  }

  @UiThread
  public CardWidgetDurationPicker_ViewBinding(CardWidgetDurationPicker target, View source) {
    this.target = target;

    // Throws if the id is absent from the source or the view is not a WheelView.
    target.reservationDurationPicker = Utils.findRequiredViewAsType(source, R.id.reservation_duration_picker, "field 'reservationDurationPicker'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardWidgetDurationPicker target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reservationDurationPicker = null;
  }
}
