/*
 * Binds the map fragment's view fields to views looked up by id in a given root view, and clears
 * those fields again on unbind. The constructor fills six fields of the target, and Utils fails if
 * a required view is missing or has the wrong type. unbind nulls the same fields and works only
 * once per binding.
 */
package app.map;

import android.view.View;

import app.R;
import app.view.OffsetAnimationView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.touchDetectionView = Utils.findRequiredView(source, R.id.touch_detection_view, "field 'touchDetectionView'");
    target.searchNavigation = Utils.findRequiredViewAsType(source, R.id.search_navigation, "field 'searchNavigation'", MapWidgetSearchNavigation.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.buttonQuickQr = Utils.findRequiredView(source, R.id.button_quick_qr, "field 'buttonQuickQr'");
    target.locationPicker = Utils.findRequiredViewAsType(source, R.id.location_picker, "field 'locationPicker'", MapWidgetLocationCarousel.class);
    target.locationPickerContainer = Utils.findRequiredViewAsType(source, R.id.location_picker_container, "field 'locationPickerContainer'", OffsetAnimationView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchDetectionView = null;
    target.searchNavigation = null;
    target.mapView = null;
    target.buttonQuickQr = null;
    target.locationPicker = null;
    target.locationPickerContainer = null;
  }
}
