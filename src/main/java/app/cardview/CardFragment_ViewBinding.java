/*
 * Connects the card fragment to its inflated layout. The constructor looks up every required view
 * under the given root, stores each in the fragment's matching field and reads the card's
 * horizontal margin in pixels; unbind later clears those view fields. Construct once per inflated
 * view and call unbind once when that view is gone.
 */
package app.cardview;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import app.util.ui.GestureTracker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CardFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CardFragment target;

  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type. The
    // string names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'root'", ViewGroup.class);
    target.cardContainer = Utils.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.gestureTracker = Utils.findRequiredViewAsType(source, R.id.gesture_tracker, "field 'gestureTracker'", GestureTracker.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", ViewGroup.class);
    target.itemContainerFadeout = Utils.findRequiredViewAsType(source, R.id.item_container_fadeout, "field 'itemContainerFadeout'", ViewGroup.class);
    target.floatingButtonLeft = Utils.findRequiredViewAsType(source, R.id.header_floating_button_left, "field 'floatingButtonLeft'", FloatingActionButton.class);
    target.floatingButtonRight = Utils.findRequiredViewAsType(source, R.id.header_floating_button_right, "field 'floatingButtonRight'", FloatingActionButton.class);
    target.topMarginView = Utils.findRequiredView(source, R.id.top_card_margin, "field 'topMarginView'");
    target.headerVehicle = Utils.findRequiredViewAsType(source, R.id.vehicle_header, "field 'headerVehicle'", CardViewHeaderCar.class);

    // Dimensions come from the source view's context, so they follow that context's configuration.
    Resources res = source.getContext().getResources();
    // A pixel value with nothing to release, so unbind leaves it as it is.
    target.cardMargin = res.getDimensionPixelSize(R.dimen.card_horizontal_margin);
  }

  @Override
  public void unbind() {
    CardFragment target = this.target;
    // A second unbind fails here instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the check above sees null on any later call.
    this.target = null;

    target.root = null;
    target.cardContainer = null;
    target.cardView = null;
    target.gestureTracker = null;
    target.itemContainer = null;
    target.itemContainerFadeout = null;
    target.floatingButtonLeft = null;
    target.floatingButtonRight = null;
    target.topMarginView = null;
    target.headerVehicle = null;
  }
}
