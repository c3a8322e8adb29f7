package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;
import com.mapbox.mapboxsdk.exceptions.MapboxLifecycleException;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.maps.widgets.CompassView;
import com.mapbox.mapboxsdk.storage.FileSource;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapts the app's map calls to a Mapbox MapView. mapboxMap stays null until getMapAsync delivers
 * it, and style stays null until loadStyle completes, so most methods here must only run after
 * those callbacks.
 */
public class MapboxMapDelegate extends BaseMapDelegate {
    public com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap;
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
        // The manager receives whatever mapboxMap and style hold at call time. Both are null if
        // this runs before the map and style have loaded.
        return new FeatureLayerManager(this, (MapView) mapView, mapboxMap, style);
    }

    @Override
    public Projection createProjection() {
        return new ProjectionImpl(mapboxMap);
    }

    @Override
    public CameraState getCameraPosition() {
        CameraPosition p = mapboxMap.getCameraPosition();
        // Zoom is narrowed from double to float.
        return new CameraState(new LatLngPoint(p.target.getLatitude(), p.target.getLongitude()), (float) p.zoom);
    }

    @Override
    public void moveCameraTo(LatLngPoint latLng) {
        // Animates over a fixed 300 ms. Only the target is supplied; the other camera fields are
        // passed as -1.
        mapboxMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLng(new LatLng(latLng.latitude, latLng.longitude)), 300, null);
    }

    @Override
    public void jumpTo(CameraState cameraState) {
        // Unlike moveCameraTo and animateCamera, this path passes no duration or callback.
        CameraPosition cameraPosition = new CameraPosition(new LatLng(cameraState.target.latitude, cameraState.target.longitude), cameraState.zoom, -1, -1, null);
        com.mapbox.mapboxsdk.maps.MapboxMap map = mapboxMap;
        MapCameraUpdate update = com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.f();
        map.d.h(map, update, null);
    }

    @Override
    public void setGesturesEnabled(boolean value) {
        mapboxMap.getUiSettings().setAllGesturesEnabled(true);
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
        // Fixed zoom levels. Changing 9.0 here or 22.0 below changes the view for every caller.
        mapboxMap.d.k(9.0);
    }

    @Override
    public void zoomToMaximum() {
        mapboxMap.d.k(22.0);
    }

    @Override
    public void setCameraBounds(VLGLatLngBounds bounds) {
        // A null bounds argument is passed straight through as null, with no conversion.
        if (bounds == null)
            mapboxMap.setLatLngBoundsForCameraTarget(null);
        else {
            // Arguments go in north, east, south, west order. Swapping them would describe an
            // inverted box.
            LatLngBounds latLngBounds = LatLngBounds.from(bounds.getLatitudeNorth(), bounds.getLongitudeEast(), bounds.getLatitudeSouth(), bounds.getLongitudeWest());
            mapboxMap.setLatLngBoundsForCameraTarget(latLngBounds);
        }
    }

    @Override
    public void animateCamera(CameraState cameraState, int duration, AnimationCallback callback) {
        // Cancellation reports onCancel and completion reports onFinish. The callback may be null,
        // so both paths check it.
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
        // bounds must be non-null, because its corners are read before any check.
        LatLngPoint corners[] = bounds.getCorners();
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLngPoint corner : corners) {
            latLngs.add(new LatLng(corner.latitude, corner.longitude));
        }

        com.mapbox.mapboxsdk.maps.MapboxMap map = mapboxMap;
        // Fewer than two points cannot span a box, so an InvalidLatLngBoundsException is thrown
        // before any camera change.
        if (latLngs.size() < 2) {
            throw new InvalidLatLngBoundsException(latLngs.size());
        } else {
            // Each extreme starts at the opposite end of its range so that the first point always
            // replaces it. Latitudes use the -90..90 limits and longitudes use ±Double.MAX_VALUE.
            // Example: corners (48.8, 2.2) and (48.9, 2.4) give north 48.9, east 2.4, south 48.8,
            // west 2.2.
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

            // Constructor order is north, east, south, west.
            LatLngBounds bounds1 = LatLngBounds.from(maxLat, maxLng, minLat, minLng);
            // Padding is passed in left, top, right, bottom order, matching this method's
            // parameters.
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

    /**
     * If the view already holds a map, the callback runs synchronously on the caller's thread.
     * Otherwise it is queued until the map is created.
     */
    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        MapView view = (MapView) mapView;
        MapReadyListener listener = new MapReadyListener() {
            @Override
            public void onMapReady(com.mapbox.mapboxsdk.maps.MapboxMap kMapboxMap) {
                // mapboxMap is assigned before the callback, so the callback can already use this
                // delegate.
                mapboxMap = kMapboxMap;
                callback.onMapReady(MapboxMapDelegate.this);
            }
        };
        com.mapbox.mapboxsdk.maps.MapboxMap readyMap = view.f;
        if (readyMap == null) {
            // the map is not created yet, so the listener waits in the view's queue
            view.b.a.add(listener);
        } else {
            mapboxMap = readyMap;
            callback.onMapReady(this);
        }
    }

    /**
     * After loading, the style field is set first, then styleCallback runs, then the layer manager
     * gets the style. layerManager must be non-null by then.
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
                layerManager.setStyle(style1);
            }
        });
    }

    @Override
    public void addMapListeners(MapListener mapListener) {
        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraMoveCanceledListener cancelListener = () -> Objects.requireNonNull(mapListener);
        mapboxMap.addOnCameraMoveCancelListener(cancelListener);

        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraMoveStartedListener moveStartedListener = reason -> {
            // values 2 and 3 are swapped before they are passed on
            int mode = reason;
            if (reason == 2) {
                mode = 3;
            } else if (reason == 3) {
                mode = 2;
            }
            ((MapListenerImpl) mapListener).onCameraMoveStarted(mode);
        };
        mapboxMap.addOnCameraMoveStartedListener(moveStartedListener);

        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraMoveListener moveListener = () -> Objects.requireNonNull(mapListener);
        mapboxMap.addOnCameraMoveListener(moveListener);

        com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraIdleListener idleListener = () -> Objects.requireNonNull(mapListener);
        mapboxMap.addOnCameraIdleListener(idleListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MapView view = (MapView) mapView;
        // Marks that onCreate has run. onStart throws MapboxLifecycleException without it.
        view.k = true;
        // The telemetry turnstile event fires only on a fresh start. Saved state is kept only when
        // onSaveInstanceState flagged it with "mapbox_savedState".
        if (savedInstanceState == null) {
            MapTelemetry telemetry = Mapbox.getTelemetry();
            if (telemetry != null) {
                telemetry.onAppUserTurnstileEvent();
            }
        } else if (savedInstanceState.getBoolean("mapbox_savedState")) {
            view.t = savedInstanceState;
        }
    }

    @Override
    public void onStart() {
        MapView view = (MapView) mapView;
        if (!view.k) {
            throw new MapboxLifecycleException();
        }
        // view.u keeps a repeated onStart from counting this view twice. It stays set until onStop
        // clears it.
        if (!view.u) {
            com.mapbox.mapboxsdk.net.a receiver = com.mapbox.mapboxsdk.net.a.a(view.getContext());
            // the connectivity receiver is only registered for its first user
            if (receiver.c == 0) {
                receiver.b.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            // receiver.c counts the views using the shared connectivity receiver. Each increment
            // here is matched by the decrement in onStop.
            receiver.c++;
            // Activated once per start. Balanced by the deactivate in onStop.
            FileSource.getInstance(view.getContext()).activate();
            view.u = true;
        }
        com.mapbox.mapboxsdk.maps.MapboxMap map = view.f;
        if (map != null) {
            Objects.requireNonNull(map.j);
        }
        MapRenderer renderer = view.j;
        if (renderer != null) {
            renderer.onStart();
        }
    }

    @Override
    public void onResume() {
        MapRenderer renderer = ((MapView) mapView).j;
        if (renderer != null) {
            renderer.onResume();
        }
    }

    @Override
    public void onPause() {
        MapRenderer renderer = ((MapView) mapView).j;
        if (renderer != null) {
            renderer.onPause();
        }
    }

    @Override
    public void onStop() {
        MapView view = (MapView) mapView;
        MapView.a attribution = view.h;
        if (attribution != null) {
            Objects.requireNonNull(attribution.b);
            com.mapbox.mapboxsdk.maps.AttributionDialogManager attributionDialogManager = attribution.a;
            AlertDialog dialog = attributionDialogManager.d;
            // The attribution dialog is closed only if one exists and is showing.
            if (dialog != null && dialog.isShowing()) {
                attributionDialogManager.d.dismiss();
            }
        }
        if (view.f != null) {
            view.r.d();
            Objects.requireNonNull(view.f.j);
        }
        MapRenderer renderer = view.j;
        if (renderer != null) {
            renderer.onStop();
        }
        // Undoes only what onStart did, and only once per start, as tracked by view.u.
        if (view.u) {
            com.mapbox.mapboxsdk.net.a receiver = com.mapbox.mapboxsdk.net.a.a(view.getContext());
            // the connectivity receiver is unregistered once its last user is gone
            if (--receiver.c == 0) {
                receiver.b.unregisterReceiver(com.mapbox.mapboxsdk.net.a.e);
            }
            FileSource.getInstance(view.getContext()).deactivate();
            view.u = false;
        }
    }

    /**
     * Nothing is written until the map exists. In that case onCreate finds no "mapbox_savedState"
     * flag and ignores the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        MapView view = (MapView) mapView;
        if (view.f != null) {
            outState.putBoolean("mapbox_savedState", true);
            com.mapbox.mapboxsdk.maps.MapboxMap map = view.f;
            com.mapbox.mapboxsdk.maps.n transform = map.d;
            // The camera position is computed only when it is not already cached.
            if (transform.d == null) {
                transform.d = transform.f();
            }
            outState.putParcelable("mapbox_cameraPosition", transform.d);
            outState.putBoolean("mapbox_debugActive", map.m);
            MapUiSettings uiSettings = map.b;
            outState.putBoolean("mapbox_horizontalScrollEnabled", uiSettings.horizontalScrollEnabled);
            outState.putBoolean("mapbox_zoomEnabled", uiSettings.zoomGesturesEnabled);
            outState.putBoolean("mapbox_scrollEnabled", uiSettings.scrollGesturesEnabled);
            outState.putBoolean("mapbox_rotateEnabled", uiSettings.rotateGesturesEnabled);
            outState.putBoolean("mapbox_tiltEnabled", uiSettings.tiltGesturesEnabled);
            outState.putBoolean("mapbox_doubleTapEnabled", uiSettings.doubleTapGesturesEnabled);
            outState.putBoolean("mapbox_scaleAnimationEnabled", uiSettings.scaleAnimationEnabled);
            outState.putBoolean("mapbox_rotateAnimationEnabled", uiSettings.rotateAnimationEnabled);
            outState.putBoolean("mapbox_flingAnimationEnabled", uiSettings.flingAnimationEnabled);
            outState.putBoolean("mapbox_increaseRotateThreshold", uiSettings.increaseRotateThreshold);
            outState.putBoolean("mapbox_disableRotateWhenScaling", uiSettings.disableRotateWhenScaling);
            outState.putBoolean("mapbox_increaseScaleThreshold", uiSettings.increaseScaleThreshold);
            outState.putBoolean("mapbox_quickZoom", uiSettings.quickZoomEnabled);
            outState.putFloat("mapbox_zoomRate", uiSettings.zoomRate);
            CompassView compass = uiSettings.compassView;
            outState.putBoolean("mapbox_compassEnabled", compass != null && compass.isEnabled());
            // A gravity of -1 is stored when the view does not exist. The same applies to the logo
            // and attribution views below.
            outState.putInt("mapbox_compassGravity",
                    compass != null ? ((FrameLayout.LayoutParams) compass.getLayoutParams()).gravity : -1);
            // compassMargins is indexed left, top, right, bottom. Bottom therefore comes from [3]
            // and right from [2].
            outState.putInt("mapbox_compassMarginLeft", uiSettings.compassMargins[0]);
            outState.putInt("mapbox_compassMarginTop", uiSettings.compassMargins[1]);
            outState.putInt("mapbox_compassMarginBottom", uiSettings.compassMargins[3]);
            outState.putInt("mapbox_compassMarginRight", uiSettings.compassMargins[2]);
            outState.putBoolean("mapbox_compassFade", compass != null && compass.b);
            // When compass.g is set, the image itself is stored as PNG bytes. Those bytes are null
            // if there is no drawable or bitmap. Otherwise only a resource id is stored, with a
            // fixed fallback id when there is no compass view.
            if (compass != null && compass.g) {
                byte[] imageBytes = null;
                Drawable compassImage = compass.getCompassImage();
                if (compassImage != null) {
                    Bitmap bitmap = BitmapHelper.fromDrawable(compassImage);
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        imageBytes = stream.toByteArray();
                    }
                }
                outState.putByteArray("mapbox_compassImage", imageBytes);
            } else {
                outState.putInt("mapbox_compassImageRes", compass != null ? compass.getCompassImageResource() : 2131231022);
            }
            ImageView logo = uiSettings.logoView;
            outState.putInt("mapbox_logoGravity",
                    logo != null ? ((FrameLayout.LayoutParams) logo.getLayoutParams()).gravity : -1);
            outState.putInt("mapbox_logoMarginLeft", uiSettings.logoMargins[0]);
            outState.putInt("mapbox_logoMarginTop", uiSettings.logoMargins[1]);
            outState.putInt("mapbox_logoMarginRight", uiSettings.logoMargins[2]);
            outState.putInt("mapbox_logoMarginBottom", uiSettings.logoMargins[3]);
            // A visibility of 0 is View.VISIBLE.
            outState.putBoolean("mapbox_logoEnabled", logo != null && logo.getVisibility() == 0);
            ImageView attributions = uiSettings.attributionsView;
            outState.putInt("mapbox_attrGravity",
                    attributions != null ? ((FrameLayout.LayoutParams) attributions.getLayoutParams()).gravity : -1);
            // Key strings must stay exactly as written here, because the restore side reads them
            // by these names.
            outState.putInt("mapbox_attrMarginLeft", uiSettings.attributionsMargins[0]);
            outState.putInt("mapbox_attrMarginTop", uiSettings.attributionsMargins[1]);
            outState.putInt("mapbox_attrMarginRight", uiSettings.attributionsMargins[2]);
            outState.putInt("mapbox_atrrMarginBottom", uiSettings.attributionsMargins[3]);
            outState.putBoolean("mapbox_atrrEnabled", attributions != null && attributions.getVisibility() == 0);
            outState.putBoolean("mapbox_deselectMarkerOnTap", uiSettings.deselectMarkersOnTap);
            outState.putParcelable("mapbox_userFocalPoint", uiSettings.userProvidedFocalPoint);
        }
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
