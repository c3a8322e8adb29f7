/*
 * Binds the vehicle image and progress bar fields of the car header by looking up their view ids
 * in a source view, and unbind clears them again. A binding can be unbound only once; a second
 * call throws.
 */
package app.cardview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardViewHeaderCar_ViewBinding implements Unbinder {
  private CardViewHeaderCar target;

  public CardViewHeaderCar_ViewBinding(CardViewHeaderCar target) {
    this(target, target);
  }

  public CardViewHeaderCar_ViewBinding(CardViewHeaderCar target, View source) {
    this.target = target;

    // Throws when either view id is missing or the found view has the wrong type, so the header
    // layout must contain both.
    target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicle_image, "field 'vehicleImage'", ImageView.class);
    target.activityIndicator = Utils.findRequiredViewAsType(source, R.id.activity_indicator, "field 'activityIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CardViewHeaderCar target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleImage = null;
    target.activityIndicator = null;
  }
}
