// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdateFactory of mapbox-android-sdk (not served).
// Bounds are fitted with the stand-in MapboxMap's Web Mercator projection (512 px tiles).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                CameraPosition current = mapboxMap.getCameraPosition();
                // Fields given as -1 (or null) keep the current camera's value, as in the SDK.
                return new CameraPosition(
                        cameraPosition.target != null ? cameraPosition.target : current.target,
                        cameraPosition.zoom >= 0 ? cameraPosition.zoom : current.zoom,
                        cameraPosition.tilt >= 0 ? cameraPosition.tilt : current.tilt,
                        cameraPosition.bearing >= 0 ? cameraPosition.bearing : current.bearing,
                        cameraPosition.padding != null ? cameraPosition.padding : current.padding);
            }
        };
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return newCameraPosition(new CameraPosition.Builder().target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(zoom).build());
    }

    public static CameraUpdate zoomTo(double zoom) {
        return newCameraPosition(new CameraPosition.Builder().zoom(zoom).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft, final int paddingTop,
                                               final int paddingRight, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
                return mapboxMap.getCameraForLatLngBounds(bounds, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
            }
        };
    }
}
