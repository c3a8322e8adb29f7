// Stand-in for com.mapbox.mapboxsdk.maps.OnMapReadyCallback of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
