/*
 * Binds the map view, the schedule button, the pin and the pin shadow from the inflated layout
 * onto MapFragment, and routes schedule-button clicks to onScheduleTripClicked. Each lookup throws
 * if its view is missing, naming the field in its message.
 */
package com.melrivio.carshare.map;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.blueduck.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melrivio.maps.multimap.VLGMapView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MapFragment_ViewBinding implements Unbinder {
  public View scheduleTripView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'", VLGMapView.class);
    View view;
    // One lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.schedule_trip_btn, "field 'scheduleTripBtn' and method 'onScheduleTripClicked'");
    target.scheduleTripBtn = Utils.castView(view, R.id.schedule_trip_btn, "field 'scheduleTripBtn'", FloatingActionButton.class);
    // The button view is kept on this binder, while the fragment holds it as scheduleTripBtn.
    scheduleTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleTripClicked();
      }
    });
    target.markerImage = Utils.castView(Utils.findRequiredView(source, R.id.map_image_view_marker, "field 'markerImage'"), R.id.map_image_view_marker, "field 'markerImage'", ImageView.class);
    target.markerShadow = Utils.castView(Utils.findRequiredView(source, R.id.map_image_view_shadow, "field 'markerShadow'"), R.id.map_image_view_shadow, "field 'markerShadow'", ImageView.class);
  }

  /**
   * Does nothing; the click listener and the fields stay set.
   */
  @Override
  public void unbind() {
  }
}
