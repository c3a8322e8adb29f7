/*
 * Shows a city location as a map marker whose graphic is a text annotation with the city name.
 * Clicking it posts a navigation request on the bus that centres the map on the city at a fixed
 * zoom. Its identifier and cache tag both come from the location id but use different prefixes.
 */
package app.map;

import app.dto.LocationDTO;
import app.injection.ApplicationModule;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Marker representing a city to allow region-centric map navigation.
 */
public class MapMarkerCity extends MapMarker {
  @Inject
  protected EventBus bus;
  /**
   * Location represented by this map marker.
   */
  private final LocationDTO location;

  /**
   * Default constructor.
   * @param location location with marker data
   */
  public MapMarkerCity(LocationDTO location) {
    ApplicationModule.getComponent().inject(this);
    this.location = location;
  }

  @Override
  public LatLng getPosition() {
    return location.getPosition();
  }

  @Override
  public boolean isSimilar(MapMarker other) {
    // Always false, so a city marker is never treated as interchangeable with another marker.
    return false;
  }

  @Override
  public String getIdentifier() {
    return "location_" + location.getLocationId();
  }

  @Override
  public String getMarkerGraphicTag() {
    return "city_" + location.getLocationId();
  }

  @Override
  public MapMarkerGraphicProvider.MarkerGraphicBuilder getMarkerGraphicBuilder() {
    MapMarkerGraphicProvider.MarkerGraphicBuilder builder = new MapMarkerGraphicProvider.MarkerGraphicBuilder();
    // The graphic carries only the city name as an annotation and has no image layers.
    builder.addMapAnnotation(location.getCity());
    return builder;
  }

  @Override
  public boolean receiveClick() {
    // Centres on this marker's position at zoom level 11.
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(getPosition(), 11);
    bus.post(new MapFragment.EventRequestNavigation(cameraUpdate));
    return true;
  }
}
