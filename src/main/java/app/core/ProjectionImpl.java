/*
 * Implements the map projection over Mapbox. It converts between the app's own LatLngPoint and
 * Mapbox's LatLng, and between integer Points and Mapbox's float PointF.
 */
package app.core;

import android.graphics.Point;
import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/** The Mapbox map's projection. */
public class ProjectionImpl implements Projection {
    public final MapboxMap mapboxMap;

    public ProjectionImpl(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    @Override
    public Point toScreenLocation(LatLngPoint position) {
        // The projection is read on each call, so results follow the camera at that moment.
        PointF point = mapboxMap.getProjection().toScreenLocation(new LatLng(position.latitude, position.longitude));
        // Rounds to the nearest pixel; for example, 10.5 becomes 11.
        return new Point(Math.round(point.x), Math.round(point.y));
    }

    @Override
    public LatLngPoint fromScreenLocation(Point point) {
        // Integer pixels widen to float exactly.
        LatLng latLng = mapboxMap.getProjection().fromScreenLocation(new PointF(point.x, point.y));
        return new LatLngPoint(latLng.getLatitude(), latLng.getLongitude());
    }
}
