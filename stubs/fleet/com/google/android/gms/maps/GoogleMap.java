// Stand-in for com.google.android.gms.maps.GoogleMap of play-services-maps (served, but it draws
// through the Google Play services renderer, which the JVM host lacks). It keeps the markers,
// polygons, polylines, camera and padding the code sets, tells the camera listeners of every move,
// and hands taps (tapMarker, tapPolygon, tapMap) to the code's listeners.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    /**
     * The size assumed for a map view that has not been laid out yet.
     */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;
    private static final float MAX_ZOOM = 21;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean myLocationEnabled = false;

    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnPolygonClickListener onPolygonClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // === shapes ===

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
    }

    /**
     * Called by a shape's remove().
     */
    public void removeShape(Object shape) {
        markers.remove(shape);
        polygons.remove(shape);
        polylines.remove(shape);
    }

    // === camera ===

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(this);
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    /**
     * Moves at once; the callback hears of the end.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // Neither the duration nor interruption applies here: onFinish runs before the call
        // returns and onCancel is never called, while Google Maps animates over durationMs and
        // calls onCancel when the animation is interrupted.
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, getWidth(), getHeight());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int[] getPadding() {
        return new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom};
    }

    /**
     * The largest zoom at which the bounds fit the map's size less the padding on each side.
     */
    float zoomToFit(LatLngBounds bounds, int padding) {
        double width = Math.max(1, getWidth() - 2 * padding);
        double height = Math.max(1, getHeight() - 2 * padding);
        double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude));
        double dy = Math.abs(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude));
        double zoomX = dx == 0 ? MAX_ZOOM : Math.log(width / (256 * dx)) / Math.log(2);
        double zoomY = dy == 0 ? MAX_ZOOM : Math.log(height / (256 * dy)) / Math.log(2);
        return (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
    }

    private int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    private int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    // === settings and listeners ===

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored here: no location dot is shown and no permission is checked, whereas Google
        // Maps throws SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        onPolygonClickListener = listener;
    }

    // === what the host sees and does ===

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * A tap on a marker: the click listener decides; true when it consumed the tap.
     */
    public boolean tapMarker(Marker marker) {
        // When no listener consumes the tap, nothing else happens here, unlike Google Maps, whose
        // default moves the camera to the marker and opens its info window.
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    /**
     * A tap on a clickable polygon.
     */
    public void tapPolygon(Polygon polygon) {
        if (onPolygonClickListener != null && polygon.isClickable()) {
            onPolygonClickListener.onPolygonClick(polygon);
        }
    }

    /**
     * A tap on the map where there is no shape.
     */
    public void tapMap(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }
}
