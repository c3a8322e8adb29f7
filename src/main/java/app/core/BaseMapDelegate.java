/*
 * Base of every map provider. The constructor builds the provider's view and registers a ready
 * callback that, the first time it runs, creates the layer manager and the projection and attaches
 * a MapListenerImpl. Until then overlays and projection are null, so callers either wait through
 * getMapAsync or check for null, as clear does. listeners and cameraEvents are created with the
 * object and shared with provider code.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

/**
 * One map provider's map behind VLGMapView. The provider's view is made at construction; the map
 * itself arrives through getMapAsync, after which the layer manager, projection and camera
 * listeners are set up. Screens call the provider-neutral methods here.
 */
public abstract class BaseMapDelegate {
    public final Context context;
    public final View mapView;
    /** Draws the layers; set once the provider's map is ready. */
    public BaseLayerManager overlays;
    public Projection projection;
    public final MapListeners listeners = new MapListeners();
    public final CameraEvents cameraEvents = new CameraEvents();
    /**
     * Becomes true only inside the ready callback and never goes back to false.
     */
    public boolean ready;

    public BaseMapDelegate(Context context) {
        this.context = context;
        // createMapView runs before the subclass's field initializers and constructor body, so an
        // override may use only its context argument.
        this.mapView = createMapView(context);
        // getMapAsync is also called before the subclass is initialized; a subclass that stores
        // this callback must not keep it in a field with an initializer, which would run after
        // super() returns and replace what was stored.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(BaseMapDelegate map) {
                // The flag makes a repeated ready call a no-op, so no second layer manager or
                // MapListenerImpl is created.
                if (!ready) {
                    ready = true;
                    // A provider may return null from these factories, so overlays and projection
                    // can stay null even after ready.
                    overlays = createMapInteractor();
                    projection = createProjection();
                    addMapListeners(new MapListenerImpl(BaseMapDelegate.this));
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public abstract View createMapView(Context context);

    public abstract BaseLayerManager createMapInteractor();

    public abstract Projection createProjection();

    public abstract CameraPosition getCameraPosition();

    public abstract void moveCameraTo(LatLngPoint latLng);

    /** Puts the camera there at once. */
    public abstract void jumpTo(CameraPosition cameraPosition);

    public abstract void setGesturesEnabled(boolean value);

    public abstract void setScrollEnabled(boolean value);

    public abstract void setQuickZoomEnabled(boolean value);

    public abstract void setCompassEnabled(boolean value);

    public abstract void setZoomEnabled(boolean value);

    public abstract void setRotateEnabled(boolean value);

    public abstract void setTiltEnabled(boolean value);

    public abstract void zoomToDefault();

    public abstract void zoomToMaximum();

    /** Keeps the camera target inside the bounds; null lifts the limit. */
    public abstract void setCameraBounds(VLGLatLngBounds bounds);

    public abstract void animateCamera(CameraPosition cameraPosition, int duration, AnimationCallback callback);

    public abstract void animateCameraToBounds(VLGLatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight,
                                               int paddingBottom, int duration, AnimationCallback callback);

    /** Runs the callback once the provider's map is ready (at once when it already is). */
    public abstract void getMapAsync(OnMapReadyCallback callback);

    public abstract void loadStyle(String url, StyleCallback styleCallback);

    public abstract void addMapListeners(MapListener mapListener);

    // Map settings that only some providers have; the others leave them alone.

    public void setZoomControlsEnabled(boolean value) {
    }

    /**
     * These optional settings do nothing unless a provider overrides them.
     */
    public void setMyLocationButtonEnabled(boolean value) {
    }

    public void setMapToolbarEnabled(boolean value) {
    }

    /** Removes everything drawn on the map. */
    public void clear() {
        // overlays is null before the map is ready, or for a provider that makes none; then
        // nothing is drawn and nothing is removed.
        if (overlays != null) {
            overlays.clear();
        }
    }

    // Lifecycle of the provider's view, forwarded by the hosting fragment.

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onLowMemory();

    public abstract void onDestroy();
}
