package app.map;

import android.content.Context;

import app.R;
import app.injection.ApplicationModule;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base class for map markers filling in communication used between the map fragment and marker graphic provider.
 */
public abstract class MapMarker {
  /**
   * Context to use for resource access.
   */
  @Inject
  protected Context context;
  /**
   * Provides marker graphics.
   */
  @Inject
  protected MapMarkerGraphicProvider graphicProvider;
  /**
   * Marker appearance duration in seconds.
   */
  private final float APPEARANCE_DURATION_SECONDS = 0.2f;
  /**
   * Current play head of the appearance animation.
   */
  private float appearanceProgress = 0;
  /**
   * Direction of appearance in the future; 1 means appearing, -1 means disappearing
   */
  private float appearanceDirection = 1;
  /**
   * Marker associated with this map marker.
   */
  private Marker marker;
  /**
   * Marker options associated with this map marker.
   */
  private MarkerOptions options;
  /**
   * When set, this position is used in place of getPosition() for adding and updating the marker.
   */
  private LatLng positionOverride;

  /**
   * Default constructor responsible for injection of dependencies.
   */
  public MapMarker() {
    // Injection runs before the options are built, so subclasses see context and graphicProvider
    // already set in their own constructors.
    ApplicationModule.getComponent().inject(this);
    options = new MarkerOptions();
    options.draggable(false);
  }

  public void setPositionOverride(LatLng positionOverride) {
    this.positionOverride = positionOverride;
  }

  public void resetPositionOverride() {
    this.positionOverride = null;
  }

  /**
   * Returns location of the marker, preferring the override if one is set.
   */
  public LatLng getPositionWithOverride() {
    return positionOverride != null ? positionOverride : getPosition();
  }

  public abstract LatLng getPosition();

  /**
   * Returns if two elements are equivalent in terms of user representation.
   */
  public abstract boolean isSimilar(MapMarker other);

  /**
   * Representative string describing this map marker to allow caching.
   */
  public abstract String getIdentifier();

  /**
   * Handles a user click on this map marker.
   * @return true if click handled
   */
  public boolean receiveClick() {
    return true;
  }

  /**
   * Returns url for the primary marker icon or null if none is set.
   */
  public String getMarkerIconUrl() {
    return null;
  }

  /**
   * Returns url to the marker background for map clustering or null if none is set.
   */
  public String getMarkerBackgroundClusterUrl() {
    return null;
  }

  /**
   * Returns tag to represent this marker in graphics disk cache.
   * @return unique disk cache tag for this marker
   */
  public abstract String getMarkerGraphicTag();

  /**
   * Returns graphic builder to use to generate marker icon.
   * @return graphic builder that can render marker icon
   */
  public abstract MapMarkerGraphicProvider.MarkerGraphicBuilder getMarkerGraphicBuilder();

  /**
   * Returns the marker associated with this map marker.
   * @return marker on the map
   */
  public final Marker getMarker() {
    return marker;
  }

  /**
   * Add the marker represented by this data model object to the specified map.
   */
  public void addMarker(GoogleMap map) {
    // Without a graphic nothing is added and marker stays as it was, so it may still be null
    // afterwards.
    BitmapDescriptor markerGraphic = graphicProvider.getMarkerGraphic(this);
    if (markerGraphic == null) {
      Timber.d("Aborting adding marker; unable to get marker graphic.");
      return;
    }
    options.icon(markerGraphic);
    options.position(getPositionWithOverride());
    marker = map.addMarker(options);
    // The title is set only by this overload; the markerType overload leaves the marker untitled
    // and ignores markerType.
    marker.setTitle(context.getResources().getString(R.string.landingPageVehicleMarker));
  }

  /**
   * Add the marker represented by this data model object to the specified map.
   */
  public void addMarker(GoogleMap map, String markerType) {
    BitmapDescriptor markerGraphic = graphicProvider.getMarkerGraphic(this);
    if (markerGraphic == null) {
      Timber.d("Aborting adding marker; unable to get marker graphic.");
      return;
    }
    options.icon(markerGraphic);
    options.position(getPositionWithOverride());
    marker = map.addMarker(options);
  }

  /**
   * Update the marker represented by this data model object if required.
   */
  public void updateMarker() {
    // Expects addMarker to have created the marker; if it was skipped or removed, marker is null
    // and setIcon throws.
    BitmapDescriptor markerGraphic = graphicProvider.getMarkerGraphic(this);
    if (markerGraphic == null) {
      Timber.d("Aborting updating marker; unable to get marker graphic.");
      return;
    }
    marker.setIcon(markerGraphic);
    marker.setPosition(getPositionWithOverride());
  }

  /**
   * Removes the marker represented by this data model object from its map.
   */
  public void removeMarker() {
    if (marker != null) {
      marker.remove();
      marker = null;
    }
  }

  /**
   * Returns current appearance state.
   */
  public AppearanceProgressState getAppearanceState() {
    // Direction picks the half of the state space, progress picks the end point: direction 1 with
    // progress 1 is SHOWN, direction -1 with progress 0 is PENDING_DELETION.
    if (appearanceDirection > 0) {
      return appearanceProgress >= 1 ? AppearanceProgressState.SHOWN : AppearanceProgressState.APPEARING;
    } else {
      return appearanceProgress > 0 ? AppearanceProgressState.DISAPPEARING : AppearanceProgressState.PENDING_DELETION;
    }
  }

  /**
   * Progress appearance by adding specified timeframe.
   */
  public void progressAppearance(float deltaTime) {
    appearanceDirection = 1;
    // Progress is normalised to 0..1 over APPEARANCE_DURATION_SECONDS, e.g. a 0.05 s frame adds
    // 0.05 / 0.2 = 0.25.
    appearanceProgress = Math.min(appearanceProgress + deltaTime / APPEARANCE_DURATION_SECONDS, 1);
    if (marker != null) {
      marker.setAlpha(appearanceProgress);
    }
    // Alpha is also stored in the options so a marker added later starts at the current fade
    // level.
    options.alpha(appearanceProgress);
  }

  /**
   * Progress disappearance by subtracting specified timeframe.
   */
  public void progressDisappearance(float deltaTime) {
    appearanceDirection = -1;
    // Clamped at 0 so repeated frames after full fade keep the state at PENDING_DELETION.
    appearanceProgress = Math.max(appearanceProgress - deltaTime / APPEARANCE_DURATION_SECONDS, 0);
    if (marker != null) {
      marker.setAlpha(appearanceProgress);
    }
    options.alpha(appearanceProgress);
  }

  /**
   * Stick this marker to the old marker.
   * @param otherMarker other marker to stick to
   */
  public final void sync(MapMarker otherMarker) {
    // Takes over the other's map marker, options and animation state so a replacement continues
    // without re-adding or restarting the fade; both then share the same Marker and options
    // objects.
    appearanceProgress = otherMarker.appearanceProgress;
    appearanceDirection = otherMarker.appearanceDirection;
    marker = otherMarker.marker;
    options = otherMarker.options;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MapMarker mapMarker = (MapMarker) o;
    // Equality and hash rest only on getIdentifier(), so markers of the same class with the same
    // identifier count as duplicates in sets and maps.
    return getIdentifier().equals(mapMarker.getIdentifier());
  }

  @Override
  public int hashCode() {
    return getIdentifier().hashCode();
  }

  /**
   * Possible states for markers during appearance animations steps.
   */
  public enum AppearanceProgressState {
    APPEARING,
    SHOWN,
    DISAPPEARING,
    PENDING_DELETION
  }
}
