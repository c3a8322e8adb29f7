/*
 * Wraps a Google Play services MapView behind the app's common map delegate, turning the app's
 * LatLngPoint, CameraPosition, bounds and callbacks into Google's types and back. The GoogleMap
 * object is only known after getMapAsync's callback stores it in googleMap, and nearly every
 * camera, gesture, projection and listener method dereferences that field, so callers must wait
 * for onMapReady before using them. The host screen forwards its lifecycle calls to the MapView
 * through the on* methods. Styles do not apply here: loadStyle answers at once without loading
 * anything.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

/**
 * The Google map provider (MapProvider.GMAPS): a Google MapView, whose map arrives once Google Play
 * services hand it over. Google maps have no style URL; a style load reports at once.
 */
public class GoogleMapDelegate extends BaseMapDelegate {
    /**
     * Null until the MapView hands over its map in getMapAsync; every method that reads it assumes
     * that has already happened.
     */
    public GoogleMap googleMap;

    public GoogleMapDelegate(Context context) {
        super(context);
    }

    @Override
    public View createMapView(Context context) {
        // getMapAsync and the lifecycle methods cast mapView to MapView, so they rely on it
        // holding the view made here.
        return new MapView(context);
    }

    @Override
    public BaseLayerManager createMapInteractor() {
        // The current googleMap is passed as is, so this must run after the map is ready or the
        // manager gets null.
        return new GoogleLayerManager(this, googleMap);
    }

    @Override
    public Projection createProjection() {
        // The map is captured once, so the projection is bound to the map that was ready when it
        // was created.
        final GoogleMap map = googleMap;
        return new Projection() {
            @Override
            public android.graphics.Point toScreenLocation(LatLngPoint position) {
                // getProjection is asked on every conversion, so each result follows the camera as
                // it is at that moment.
                return map.getProjection().toScreenLocation(new LatLng(position.latitude, position.longitude));
            }

            @Override
            public LatLngPoint fromScreenLocation(android.graphics.Point point) {
                LatLng latLng = map.getProjection().fromScreenLocation(point);
                return new LatLngPoint(latLng.latitude, latLng.longitude);
            }
        };
    }

    @Override
    public CameraPosition getCameraPosition() {
        // Only target and zoom are carried over; Google's bearing and tilt are dropped.
        com.google.android.gms.maps.model.CameraPosition p = googleMap.getCameraPosition();
        return new CameraPosition(new LatLngPoint(p.target.latitude, p.target.longitude), p.zoom);
    }

    @Override
    public void moveCameraTo(LatLngPoint latLng) {
        // A 300 ms animated pan that keeps the current zoom, with no completion callback.
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latLng.latitude, latLng.longitude)), 300, null);
    }

    @Override
    public void jumpTo(CameraPosition cameraPosition) {
        // Unlike animateCamera, this moves target and zoom at once, with no animation and no
        // callback.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude), cameraPosition.zoom));
    }

    @Override
    public void setGesturesEnabled(boolean value) {
        googleMap.getUiSettings().setAllGesturesEnabled(value);
    }

    @Override
    public void setScrollEnabled(boolean value) {
        googleMap.getUiSettings().setScrollGesturesEnabled(value);
    }

    /** Google maps zoom by double tap and drag as part of their zoom gestures. */
    @Override
    public void setQuickZoomEnabled(boolean value) {
    }

    @Override
    public void setCompassEnabled(boolean value) {
        googleMap.getUiSettings().setCompassEnabled(value);
    }

    @Override
    public void setZoomEnabled(boolean value) {
        googleMap.getUiSettings().setZoomGesturesEnabled(value);
    }

    @Override
    public void setRotateEnabled(boolean value) {
        googleMap.getUiSettings().setRotateGesturesEnabled(value);
    }

    @Override
    public void setTiltEnabled(boolean value) {
        googleMap.getUiSettings().setTiltGesturesEnabled(value);
    }

    @Override
    public void setZoomControlsEnabled(boolean value) {
        googleMap.getUiSettings().setZoomControlsEnabled(value);
    }

    @Override
    public void setMyLocationButtonEnabled(boolean value) {
        googleMap.getUiSettings().setMyLocationButtonEnabled(value);
    }

    @Override
    public void setMapToolbarEnabled(boolean value) {
        googleMap.getUiSettings().setMapToolbarEnabled(value);
    }

    @Override
    public void zoomToDefault() {
        // Sets zoom level 9 and leaves the camera target where it is.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(9.0f));
    }

    @Override
    public void zoomToMaximum() {
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(googleMap.getMaxZoomLevel()));
    }

    @Override
    public void setCameraBounds(VLGLatLngBounds bounds) {
        // Passing null lifts any earlier restriction on where the camera target may go.
        if (bounds == null) {
            googleMap.setLatLngBoundsForCameraTarget(null);
        } else {
            // Google's LatLngBounds takes the south-west corner first, then the north-east, so
            // south and west pair up, then north and east.
            googleMap.setLatLngBoundsForCameraTarget(new LatLngBounds(
                    new LatLng(bounds.getLatitudeSouth(), bounds.getLongitudeWest()),
                    new LatLng(bounds.getLatitudeNorth(), bounds.getLongitudeEast())));
        }
    }

    @Override
    public void animateCamera(CameraPosition cameraPosition, int duration, AnimationCallback callback) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude), cameraPosition.zoom),
                duration, cancelable(callback));
    }

    @Override
    public void animateCameraToBounds(VLGLatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight,
                                      int paddingBottom, int duration, AnimationCallback callback) {
        // The built bounds are the smallest box holding every corner; with no corners at all,
        // build() throws.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLngPoint corner : bounds.getCorners()) {
            builder.include(new LatLng(corner.latitude, corner.longitude));
        }
        // Google pads all four sides alike: the largest of the paddings is used
        int padding = Math.max(Math.max(paddingLeft, paddingRight), Math.max(paddingTop, paddingBottom));
        // Example: paddings left 10, top 40, right 20, bottom 30 give max(max(10, 20), max(40,
        // 30)) = 40 on every side.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), duration, cancelable(callback));
    }

    /**
     * Lets the caller pass a null callback: Google always gets a non-null callback, and each event
     * is passed on only when there is one.
     */
    private static GoogleMap.CancelableCallback cancelable(final AnimationCallback callback) {
        return new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
    }

    @Override
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Once the map is known, the callback runs at once on the caller's thread and no new
        // request is made.
        if (googleMap != null) {
            callback.onMapReady(this);
            return;
        }
        ((MapView) mapView).getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // Stored before the callback runs, so the callback may already use the camera and
                // settings methods.
                googleMap = map;
                callback.onMapReady(GoogleMapDelegate.this);
            }
        });
    }

    @Override
    public void loadStyle(String url, StyleCallback styleCallback) {
        // The URL is ignored and the callback runs synchronously with null.
        styleCallback.onStyleLoaded(null);
    }

    /**
     * Each setter replaces the map's earlier listener for that event, so calling this again leaves
     * only the newest MapListener attached.
     */
    @Override
    public void addMapListeners(final MapListener mapListener) {
        // Google's move reasons (1 gesture, 2 API animation, 3 developer animation) are the
        // listener's own.
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                mapListener.onCameraMoveStarted(reason);
            }
        });
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                mapListener.onCameraMove();
            }
        });
        googleMap.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener() {
            @Override
            public void onCameraMoveCanceled() {
                mapListener.onCameraMoveCanceled();
            }
        });
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                mapListener.onCameraIdle();
            }
        });
    }

    /**
     * A MapView needs every lifecycle callback of its host forwarded to it, starting with onCreate
     * before it is used; these methods do only that.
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

    @Override
    public void onDestroy() {
        ((MapView) mapView).onDestroy();
    }
}
