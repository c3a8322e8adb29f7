// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdate of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    /** The camera this update leads to from the map's current camera. */
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
