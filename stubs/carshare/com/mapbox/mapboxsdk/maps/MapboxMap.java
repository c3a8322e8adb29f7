// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap of mapbox-android-sdk (not served: it drives the
// native renderer). It keeps the camera, the style (sources, layers, images), the gesture settings
// and the listeners the code registers. Camera changes apply at once and report to the camera
// listeners as the SDK's would (started, move, idle; the callback's onFinish). A tap is delivered
// with performClick(LatLng), which runs the registered OnMapClickListeners; they can ask
// queryRenderedFeatures for the features a visible layer draws at the tapped point.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.turf.TurfJoins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {
    /** Half the side, in pixels, of the square a tap hits a point feature in. */
    static final float TAP_TOLERANCE_PX = 24f;
    static final double MIN_ZOOM = 0;
    static final double MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, new double[]{0, 0, 0, 0});
    private LatLngBounds cameraTargetBounds;
    private Style style;

    private final List<OnCameraMoveStartedListener> cameraMoveStartedListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveCanceledListener> cameraMoveCanceledListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    /**
     * Long-click listeners are only stored: nothing in this stub ever runs them. The SDK calls
     * them on a long press.
     */
    private final List<OnMapLongClickListener> mapLongClickListeners = new CopyOnWriteArrayList<>();

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this);
    }

    int getWidth() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : MapView.DEFAULT_SIZE_PX;
    }

    int getHeight() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : MapView.DEFAULT_SIZE_PX;
    }

    // Style

    public void setStyle(String uri) {
        setStyle(new Style.Builder().fromUri(uri), null);
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(uri), callback);
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /** The style loads at once (nothing is fetched); the callback runs before this returns. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        if (style != null) {
            style.clear();
        }
        style = builder.build();
        style.onDidFinishLoadingStyle();
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
    }

    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    /**
     * If no loaded style exists yet, this stub drops the callback. The SDK keeps it and runs it
     * once a style finishes loading.
     */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null && style.isFullyLoaded()) {
            onStyleLoaded.onStyleLoaded(style);
        }
    }

    // Camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) {
        this.cameraTargetBounds = latLngBounds;
        if (latLngBounds != null) {
            applyCamera(cameraPosition);
        }
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update, null);
    }

    public void moveCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION, callback);
    }

    /**
     * The duration is ignored and the camera jumps at once, unlike the SDK, which eases over
     * durationMs.
     */
    public void easeCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION, callback);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 300, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 300, callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        animateCamera(update, durationMs, null);
    }

    /** Animations finish at once: the camera ends where the update leads. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("Null duration passed into animateCamera");
        }
        changeCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION, callback);
    }

    /**
     * Only the canceled listeners run here. No transition is ever in flight in this stub, so no
     * CancelableCallback ever gets onCancel, which the SDK calls on a transition it interrupts.
     */
    public void cancelTransitions() {
        for (OnCameraMoveCanceledListener listener : cameraMoveCanceledListeners) {
            listener.onCameraMoveCanceled();
        }
    }

    private void changeCamera(CameraUpdate update, int reason, CancelableCallback callback) {
        CameraPosition next = update.getCameraPosition(this);
        if (next != null && !next.equals(cameraPosition)) {
            for (OnCameraMoveStartedListener listener : cameraMoveStartedListeners) {
                listener.onCameraMoveStarted(reason);
            }
            applyCamera(next);
            for (OnCameraMoveListener listener : cameraMoveListeners) {
                listener.onCameraMove();
            }
            if (callback != null) {
                callback.onFinish();
            }
            // Every listener and onFinish run before the call returns. In the SDK, the idle event
            // comes later, once the map has rendered the new camera.
            for (OnCameraIdleListener listener : cameraIdleListeners) {
                listener.onCameraIdle();
            }
        } else if (callback != null) {
            callback.onFinish();
        }
    }

    private void applyCamera(CameraPosition next) {
        LatLng target = next.target;
        if (cameraTargetBounds != null && target != null && !cameraTargetBounds.contains(target)) {
            target = new LatLng(
                    Math.max(cameraTargetBounds.getLatSouth(), Math.min(cameraTargetBounds.getLatNorth(), target.getLatitude())),
                    Math.max(cameraTargetBounds.getLonWest(), Math.min(cameraTargetBounds.getLonEast(), target.getLongitude())));
        }
        double zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = new CameraPosition(target, zoom, next.tilt, next.bearing, next.padding);
    }

    /** The camera that shows the bounds inside the view less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double width = Math.max(1, getWidth() - padding[0] - padding[2]);
        double height = Math.max(1, getHeight() - padding[1] - padding[3]);
        double spanX = Projection.worldX(bounds.getLonEast(), 0) - Projection.worldX(bounds.getLonWest(), 0);
        double spanY = Projection.worldY(bounds.getLatSouth(), 0) - Projection.worldY(bounds.getLatNorth(), 0);
        double zoomX = spanX <= 0 ? MAX_ZOOM : Math.log(width / spanX) / Math.log(2);
        double zoomY = spanY <= 0 ? MAX_ZOOM : Math.log(height / spanY) / Math.log(2);
        double zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        // The bounds' centre sits in the middle of the padded area.
        double centreX = (Projection.worldX(bounds.getLonEast(), zoom) + Projection.worldX(bounds.getLonWest(), zoom)) / 2
                - (padding[0] - padding[2]) / 2.0;
        double centreY = (Projection.worldY(bounds.getLatSouth(), zoom) + Projection.worldY(bounds.getLatNorth(), zoom)) / 2
                - (padding[1] - padding[3]) / 2.0;
        double size = Projection.worldSize(zoom);
        double longitude = centreX / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2.0 * Math.PI * centreY / size)));
        return new CameraPosition(new LatLng(latitude, longitude), zoom, cameraPosition.tilt, cameraPosition.bearing, cameraPosition.padding);
    }

    // Listeners

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListeners.add(listener);
    }

    public void removeOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListeners.remove(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.remove(listener);
    }

    public void addOnCameraMoveCancelListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListeners.add(listener);
    }

    public void removeOnCameraMoveCancelListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListeners.remove(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.remove(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.add(listener);
    }

    public void removeOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.remove(listener);
    }

    /**
     * A tap on the map at a position (stand-in entry point for what the gesture detector does):
     * the click listeners run in the order they were added until one consumes the tap.
     */
    public boolean performClick(LatLng point) {
        for (OnMapClickListener listener : mapClickListeners) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    // Queries

    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        return queryRenderedFeatures(coordinates, (Expression) null, layerIds);
    }

    public List<Feature> queryRenderedFeatures(PointF coordinates, Expression filter, String... layerIds) {
        // The fixed box of 24 px on each side of the tap is this stub's own hit test. The SDK
        // tests the point against the shapes as drawn.
        RectF box = new RectF(coordinates.x - TAP_TOLERANCE_PX, coordinates.y - TAP_TOLERANCE_PX,
                coordinates.x + TAP_TOLERANCE_PX, coordinates.y + TAP_TOLERANCE_PX);
        return query(box, coordinates, filter, layerIds);
    }

    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        return queryRenderedFeatures(coordinates, (Expression) null, layerIds);
    }

    public List<Feature> queryRenderedFeatures(RectF coordinates, Expression filter, String... layerIds) {
        return query(coordinates, null, filter, layerIds);
    }

    /** Features of visible layers at the box, topmost layer first, as the renderer answers. */
    private List<Feature> query(RectF box, PointF tap, Expression filter, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        if (style == null || !style.isFullyLoaded()) {
            return result;
        }
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        List<Layer> layers = style.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (wanted != null && !wanted.contains(layer.getId())) {
                continue;
            }
            if (Property.NONE.equals(layer.getVisibility().getValue())) {
                continue;
            }
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (!passes(layer.getFilter(), feature) || !passes(filter, feature)) {
                    continue;
                }
                if (hits(feature.geometry(), box, tap)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    private static boolean passes(Expression filter, Feature feature) {
        return filter == null || Boolean.TRUE.equals(filter.evaluate(feature));
    }

    private boolean hits(Geometry geometry, RectF box, PointF tap) {
        if (geometry instanceof Point) {
            Point point = (Point) geometry;
            PointF screen = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
            return box.contains(screen.x, screen.y);
        }
        // For polygons, only one point is tested: the tap, or the centre of the box. A polygon
        // that meets the box only elsewhere is missed, while the SDK returns any polygon drawn
        // within the box.
        PointF centre = tap != null ? tap : new PointF(box.centerX(), box.centerY());
        LatLng at = projection.fromScreenLocation(centre);
        Point atPoint = Point.fromLngLat(at.getLongitude(), at.getLatitude());
        if (geometry instanceof Polygon) {
            return TurfJoins.inside(atPoint, (Polygon) geometry);
        }
        if (geometry instanceof MultiPolygon) {
            return TurfJoins.inside(atPoint, (MultiPolygon) geometry);
        }
        return false;
    }

    // Listener types

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }
}
