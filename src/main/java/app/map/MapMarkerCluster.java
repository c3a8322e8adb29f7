/*
 * Shows a group of markers as one marker on the map. Its position is the mean of the members'
 * positions. Its graphic reuses the first member's cluster background and icon and can add a count
 * badge. A click moves the camera so every member fits on screen. The identifier is built from the
 * members in list order, so two clusters with the same members in the same order compare equal.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import app.ActivityAccessor;
import app.R;
import app.injection.ApplicationModule;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Marker representing a group of markers allowing joined representation of all associated vehicles.
 */
public class MapMarkerCluster extends MapMarker {
  /**
   * Hides the base class's injected context field, and code in this class reads this one.
   */
  @Inject
  protected Context context;
  @Inject
  protected EventBus bus;
  @Inject
  protected ActivityAccessor activityAccessor;
  /**
   * Vehicles represented by this map marker cluster.
   */
  private final List<MapMarker> items;

  /**
   * Default constructor.
   * @param items List containing markers associated with this cluster
   */
  public MapMarkerCluster(List<MapMarker> items) {
    ApplicationModule.getComponent().inject(this);
    this.items = items;
  }

  @Override
  public String getIdentifier() {
    List<String> identifiers = new ArrayList<>(items.size());
    for (MapMarker item : items) {
      identifiers.add(item.getIdentifier());
    }

    StringBuilder builder = new StringBuilder();

    builder.append("cluster");
    // Up to 16 member ids are spelled out. Beyond that, the hash of the full id list is appended,
    // so members past the 16th still affect the identifier. For example, 20 members give
    // "cluster_" plus the first 16 ids plus "_hash_" and the hash of all 20.
    final int baseItemsCount = 16;
    for (int i = 0; i < Math.min(identifiers.size(), baseItemsCount); i++) {
      builder.append("_").append(identifiers.get(i));
    }

    if (identifiers.size() > baseItemsCount) {
      builder.append("_hash_").append(identifiers.hashCode());
    }

    return builder.toString();
  }

  @Override
  public String getMarkerGraphicTag() {
    Set<String> modifiedItems = new HashSet<>();
    for (MapMarker item : items) {
      // Each member tag is cut at its first "_fuel", and the set keeps one copy of each result, so
      // identical members add only one entry.
      modifiedItems.add(item.getMarkerGraphicTag().split("_fuel")[0]);
    }

    String[] sortedModifiedItems = Arrays.copyOf(modifiedItems.toArray(), modifiedItems.size(), String[].class);
    // Sorting makes the tag independent of member order and of HashSet iteration order.
    Arrays.sort(sortedModifiedItems);

    StringBuilder builder = new StringBuilder();
    for (String item : sortedModifiedItems) {
      builder.append(item).append("_");
    }
    // The tag ends with the member count, for example "a_b_count_5", so clusters that differ only
    // in size get different cached graphics.
    builder.append("count_").append(items.size());

    return builder.toString();
  }

  @Override
  public MapMarkerGraphicProvider.MarkerGraphicBuilder getMarkerGraphicBuilder() {
    // The graphic comes from the first member only. An empty list makes get(0) throw.
    MapMarker mapMarker = items.get(0);
    MapMarkerGraphicProvider.MarkerGraphicBuilder builder = new MapMarkerGraphicProvider.MarkerGraphicBuilder();
    builder.addLayer(mapMarker.getMarkerBackgroundClusterUrl());
    builder.addLayer(mapMarker.getMarkerIconUrl());

    // A boolean resource decides whether the count badge is drawn.
    boolean enableCountBadge = context.getResources().getBoolean(R.bool.config_cluster_count_enabled);
    if (enableCountBadge) {
      builder.addCounterBadge(items.size());
    }

    return builder;
  }

  @Override
  public LatLng getPosition() {
    double cumulatedLatitude = 0;
    double cumulatedLongitude = 0;
    for (MapMarker item : items) {
      LatLng position = item.getPosition();
      cumulatedLatitude += position.latitude;
      cumulatedLongitude += position.longitude;
    }
    // Takes a plain arithmetic mean. For example, members at (10,20) and (12,24) give (11,22).
    double resultLatitude = cumulatedLatitude / items.size();
    double resultLongitude = cumulatedLongitude / items.size();
    return new LatLng(resultLatitude, resultLongitude);
  }

  @Override
  public boolean receiveClick() {
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    for (MapMarker item : items) {
      boundsBuilder.include(item.getPosition());
    }

    LatLngBounds bounds;
    try {
      // build throws IllegalStateException when no point was included. The error is then logged,
      // and the click is still reported as handled without moving the map.
      bounds = boundsBuilder.build();
    } catch (IllegalStateException e) {
      Timber.e(e);

      return true;
    }

    int padding = 0;
    Activity activity = activityAccessor.getCurrentActivity();
    if (activity != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      int height = displayMetrics.heightPixels;
      int width = displayMetrics.widthPixels;
      // Padding is an eighth of the larger screen dimension, so 1080x1920 gives 240 px. With no
      // current activity it stays 0.
      padding = Math.max(width, height) / 8;
    }

    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
    bus.post(new MapFragment.EventRequestNavigation(cameraUpdate));

    return true;
  }

  @Override
  public boolean isSimilar(MapMarker other) {
    // Always false, so a cluster is never treated as interchangeable with another marker.
    return false;
  }
}
