/*
 * Adapts a Mapbox MapView and its map object to the app's BaseMapDelegate API. It creates the
 * view, converts the app's camera and bounds types to Mapbox types and back, toggles gestures,
 * forwards camera events, and relays lifecycle calls to the view. getMapAsync must finish before
 * any method that uses mapboxMap, since only its ready callback sets that field. loadStyle then
 * stores style, which createMapInteractor hands to the layer manager. Camera animations forward
 * Mapbox's cancel and finish events to an optional app callback.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class MapboxMapDelegate extends BaseMapDelegate {
    /**
     * Null until the ready callback in getMapAsync sets it. Every camera, gesture, style and
     * listener method dereferences it.
     */
    public com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap;
    /**
     * Null until a style finishes loading through loadStyle.
     */
    public com.mapbox.mapboxsdk.maps.Style style;

    public MapboxMapDelegate(Context context) {
        super(context);
    }

    @Override
    public View createMapView(Context context) {
        return new MapView(context);
    }

    @Override
    public BaseLayerManager createMapInteractor() {
        // mapboxMap and style are read at call time, so calling this before the map is ready or
        // the style is loaded passes null for them.
        return new FeatureLayerManager(this, (MapView) mapView, mapboxMap, style);
    }

    @Override
    public Projection createProjection() {
        return new ProjectionImpl(mapboxMap);
    }

    @Override
    public app.core.CameraPosition getCameraPosition() {
        CameraPosition p = mapboxMap.getCameraPosition();
        // Only target and zoom carry over, and zoom is narrowed from double to float.
        return new app.core.CameraPosition(new LatLngPoint(p.target.getLatitude(), p.target.getLongitude()), (float) p.zoom);
    }

    @Override
    public void moveCameraTo(LatLngPoint latLng) {
        // Animates over 300 ms, keeps the current zoom and reports no completion.
        mapboxMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLng(new LatLng(latLng.latitude, latLng.longitude)), 300, null);
    }

    @Override
    public void jumpTo(app.core.CameraPosition cameraState) {
        // Builds a full position from the target and zoom, with the remaining arguments as
        // written, then moves without animation.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(cameraState.target.latitude, cameraState.target.longitude), cameraState.zoom, -1, -1, null);
        com.mapbox.mapboxsdk.maps.MapboxMap map = mapboxMap;
        com.mapbox.mapboxsdk.camera.CameraUpdate update = com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.moveCamera(update);
    }

    @Override
    public void setGesturesEnabled(boolean value) {
        mapboxMap.getUiSettings().setAllGesturesEnabled(value);
    }

    @Override
    public void setScrollEnabled(boolean value) {
        mapboxMap.getUiSettings().setScrollGesturesEnabled(value);
    }

    @Override
    public void setQuickZoomEnabled(boolean value) {
        mapboxMap.getUiSettings().setQuickZoomGesturesEnabled(value);
    }

    @Override
    public void setCompassEnabled(boolean value) {
        mapboxMap.getUiSettings().setCompassEnabled(value);
    }

    @Override
    public void setZoomEnabled(boolean value) {
        mapboxMap.getUiSettings().setZoomGesturesEnabled(value);
    }

    @Override
    public void setRotateEnabled(boolean value) {
        mapboxMap.getUiSettings().setRotateGesturesEnabled(value);
    }

    @Override
    public void setTiltEnabled(boolean value) {
        mapboxMap.getUiSettings().setTiltGesturesEnabled(value);
    }

    @Override
    public void zoomToDefault() {
        mapboxMap.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.zoomTo(9.0));
    }

    @Override
    public void zoomToMaximum() {
        mapboxMap.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.zoomTo(22.0));
    }

    @Override
    public void setCameraBounds(VLGLatLngBounds bounds) {
        // A null bounds clears any limit on where the camera target may go.
        if (bounds == null)
            mapboxMap.setLatLngBoundsForCameraTarget(null);
        else {
            // Arguments go in the order north, east, south, west.
            LatLngBounds latLngBounds = LatLngBounds.from(bounds.getLatitudeNorth(), bounds.getLongitudeEast(), bounds.getLatitudeSouth(), bounds.getLongitudeWest());
            mapboxMap.setLatLngBoundsForCameraTarget(latLngBounds);
        }
    }

    @Override
    public void animateCamera(app.core.CameraPosition cameraState, int duration, AnimationCallback callback) {
        // Only the target and zoom are animated, and each Mapbox event reaches the app callback
        // only when it is non-null.
        mapboxMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(new LatLng(cameraState.target.latitude, cameraState.target.longitude), cameraState.zoom), duration, new com.mapbox.mapboxsdk.maps.MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                if (callback != null)
                    callback.onCancel();
            }

            @Override
            public void onFinish() {
                if (callback != null)
                    callback.onFinish();
            }
        });
    }

    @Override
    public void animateCameraToBounds(VLGLatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int duration, AnimationCallback callback) {
        // Only the corners are used, and they are folded into a min/max box below.
        LatLngPoint corners[] = bounds.getCorners();
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLngPoint corner : corners) {
            latLngs.add(new LatLng(corner.latitude, corner.longitude));
        }

        com.mapbox.mapboxsdk.maps.MapboxMap map = mapboxMap;
        // Fewer than two points throws before any camera work starts.
        if (latLngs.size() < 2) {
            throw new InvalidLatLngBoundsException(latLngs.size());
        } else {
            // The start values let the first corner replace each extreme. For example, corners
            // (10, 20) and (-5, 40) give north 10, east 40, south -5 and west 20.
            double minLat = 90.0D;
            double minLng = 1.7976931348623157E308D;
            double maxLng = -1.7976931348623157E308D;
            double maxLat = -90.0D;

            for (LatLng latLng : latLngs) {
                double lat = latLng.getLatitude();
                double lng = latLng.getLongitude();
                minLat = Math.min(minLat, lat);
                minLng = Math.min(minLng, lng);
                maxLat = Math.max(maxLat, lat);
                maxLng = Math.max(maxLng, lng);
            }

            // The padding arguments follow the order left, top, right, bottom that the caller
            // passed.
            LatLngBounds bounds1 = LatLngBounds.from(maxLat, maxLng, minLat, minLng);
            map.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngBounds(bounds1, paddingLeft, paddingTop, paddingRight, paddingBottom), duration, new com.mapbox.mapboxsdk.maps.MapboxMap.CancelableCallback() {
                @Override
                public void onCancel() {
                    if (callback != null)
                        callback.onCancel();
                }

                @Override
                public void onFinish() {
                    if (callback != null)
                        callback.onFinish();
                }
            });
        }
    }

    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        // mapView must be a MapView, or this cast throws.
        MapView view = (MapView) mapView;
        com.mapbox.mapboxsdk.maps.OnMapReadyCallback listener = new com.mapbox.mapboxsdk.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(com.mapbox.mapboxsdk.maps.MapboxMap kMapboxMap) {
                // The field is set before the app callback runs, so the callback can already use
                // the camera and gesture methods.
                mapboxMap = kMapboxMap;
                callback.onMapReady(MapboxMapDelegate.this);
            }
        };
        // the view runs the listener at once when its map exists, else queues it until then
        view.getMapAsync(listener);
    }

    /**
     * After loading, the style field is set first, then styleCallback runs, then the layer manager
     * gets the style. overlays must be non-null by then.
     */
    @Override
    public void loadStyle(String url, StyleCallback styleCallback) {
        com.mapbox.mapboxsdk.maps.Style.Builder builder = new com.mapbox.mapboxsdk.maps.Style.Builder();
        builder.fromUri(url);
        mapboxMap.setStyle(builder, new com.mapbox.mapboxsdk.maps.Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(com.mapbox.mapboxsdk.maps.Style style1) {
                MapboxMapDelegate.this.style =  style1;
                styleCallback.onStyleLoaded(style1);
                overlays.setStyle(style1);
            }
        });
    }

    @Override
    public void addMapListeners(MapListener mapListener) {
        // Each listener is a new object added to the map, so calling this twice delivers every
        // event twice.
        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraMoveCanceledListener cancelListener = mapListener::onCameraMoveCanceled;
        mapboxMap.addOnCameraMoveCancelListener(cancelListener);

        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraMoveStartedListener moveStartedListener = reason -> {
            // values 2 and 3 are swapped before they are passed on
            int mode = reason;
            // For example, a reason of 2 reaches onCameraMoveStarted as 3, and any value other
            // than 2 or 3 passes through unchanged.
            if (reason == 2) {
                mode = 3;
            } else if (reason == 3) {
                mode = 2;
            }
            mapListener.onCameraMoveStarted(mode);
        };
        mapboxMap.addOnCameraMoveStartedListener(moveStartedListener);

        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraMoveListener moveListener = mapListener::onCameraMove;
        mapboxMap.addOnCameraMoveListener(moveListener);

        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraIdleListener idleListener = mapListener::onCameraIdle;
        mapboxMap.addOnCameraIdleListener(idleListener);
    }

    /**
     * Each lifecycle method forwards to the MapView method of the same name, which must receive
     * the host's lifecycle calls in order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MapView) mapView).onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        ((MapView) mapView).onStart();
    }

    @Override
    public void onResume() {
        ((MapView) mapView).onResume();
    }

    @Override
    public void onPause() {
        ((MapView) mapView).onPause();
    }

    @Override
    public void onStop() {
        ((MapView) mapView).onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ((MapView) mapView).onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        ((MapView) mapView).onLowMemory();
    }

    /**
     * Nothing here clears mapboxMap or style, so both still refer to the old objects after
     * destruction.
     */
    @Override
    public void onDestroy() {
        ((MapView) mapView).onDestroy();
    }
}
