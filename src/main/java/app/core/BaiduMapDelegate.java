/*
 * Implements the provider-neutral map calls for Baidu with no live map behind them. A MapView is
 * created and receives the lifecycle calls, while every camera call only rewrites the camera
 * field, which getCameraPosition reads back. getMapAsync queues callbacks that nothing here runs,
 * so the base class's one-time ready setup never happens. Gesture, control and listener setters do
 * nothing.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The Baidu map provider (MapProvider.BAIDU). Baidu's native map engine is not part of this build,
 * so its map never becomes ready: getMapAsync callbacks wait, no layer manager is made, and the
 * camera is only remembered as it is set.
 */
public class BaiduMapDelegate extends BaseMapDelegate {
    /**
     * Callbacks waiting for a ready map; nothing in this class runs or removes them.
     */
    public List<OnMapReadyCallback> pendingCallbacks;
    /**
     * Null until the first camera call; getCameraPosition then substitutes target (0, 0) at zoom
     * 0.
     */
    public CameraPosition camera;
    /**
     * Only remembered; none of the camera methods here read it.
     */
    public VLGLatLngBounds cameraBounds;

    public BaiduMapDelegate(Context context) {
        super(context);
    }

    @Override
    public View createMapView(Context context) {
        // Runs inside the base constructor, before this class's fields are set, so it uses only
        // its argument.
        return new MapView(context);
    }

    @Override
    public BaseLayerManager createMapInteractor() {
        return null;
    }

    @Override
    public Projection createProjection() {
        return null;
    }

    @Override
    public CameraPosition getCameraPosition() {
        // Example: before any camera call this returns (0, 0) at zoom 0; after jumpTo(p at 12) it
        // returns that same object.
        return camera != null ? camera : new CameraPosition(new LatLngPoint(0, 0), 0f);
    }

    @Override
    public void moveCameraTo(LatLngPoint latLng) {
        // The zoom is kept: after zoomToDefault, moveCameraTo(p) gives p at zoom 9.
        camera = new CameraPosition(latLng, getCameraPosition().zoom);
    }

    @Override
    public void jumpTo(CameraPosition cameraPosition) {
        camera = cameraPosition;
    }

    @Override
    public void setGesturesEnabled(boolean value) {
    }

    @Override
    public void setScrollEnabled(boolean value) {
    }

    @Override
    public void setQuickZoomEnabled(boolean value) {
    }

    @Override
    public void setCompassEnabled(boolean value) {
    }

    @Override
    public void setZoomEnabled(boolean value) {
    }

    @Override
    public void setRotateEnabled(boolean value) {
    }

    @Override
    public void setTiltEnabled(boolean value) {
    }

    @Override
    public void zoomToDefault() {
        // The target is kept; before any camera call this gives (0, 0) at zoom 9.
        camera = new CameraPosition(getCameraPosition().target, 9.0f);
    }

    @Override
    public void zoomToMaximum() {
        camera = new CameraPosition(getCameraPosition().target, 21.0f);
    }

    @Override
    public void setCameraBounds(VLGLatLngBounds bounds) {
        cameraBounds = bounds;
    }

    @Override
    public void animateCamera(CameraPosition cameraPosition, int duration, AnimationCallback callback) {
        // The duration is unused and the callback fires before this method returns.
        camera = cameraPosition;
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void animateCameraToBounds(VLGLatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight,
                                      int paddingBottom, int duration, AnimationCallback callback) {
        // Paddings and duration are unused, and the zoom stays, so only the centre of the bounds
        // moves the camera.
        camera = new CameraPosition(bounds.getCenter(), getCameraPosition().zoom);
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        // The list is created here rather than by a field initializer because the first call comes
        // from the base constructor; an initializer would run afterwards and replace the list
        // holding that callback.
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    /** No style is loaded: the map never draws. */
    @Override
    public void loadStyle(String url, StyleCallback styleCallback) {
    }

    @Override
    public void addMapListeners(MapListener mapListener) {
    }

    /**
     * mapView is the MapView made by createMapView, so the casts in these lifecycle methods hold;
     * onStart, onStop and onLowMemory have nothing to forward.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MapView) mapView).onCreate(context, savedInstanceState);
    }

    @Override
    public void onStart() {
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
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ((MapView) mapView).onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
        ((MapView) mapView).onDestroy();
    }
}
