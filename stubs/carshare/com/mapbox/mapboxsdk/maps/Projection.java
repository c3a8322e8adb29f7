// Stand-in for com.mapbox.mapboxsdk.maps.Projection of mapbox-android-sdk (not served): Web
// Mercator with 512 px tiles around the camera target at the map view's centre (north up).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    static final double TILE_SIZE = 512.0;
    static final double MAX_LATITUDE = 85.051128779806604;

    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double worldY(double latitude, double zoom) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    /**
     * Camera bearing and tilt play no part in either conversion, so points are placed as for an
     * unrotated, flat map. The SDK's projection accounts for both.
     */
    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double zoom = camera.zoom;
        double x = worldX(location.getLongitude(), zoom) - worldX(camera.target.getLongitude(), zoom) + map.getWidth() / 2.0;
        double y = worldY(location.getLatitude(), zoom) - worldY(camera.target.getLatitude(), zoom) + map.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double zoom = camera.zoom;
        double size = worldSize(zoom);
        double x = worldX(camera.target.getLongitude(), zoom) + point.x - map.getWidth() / 2.0;
        double y = worldY(camera.target.getLatitude(), zoom) + point.y - map.getHeight() / 2.0;
        double longitude = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(Math.max(-90, Math.min(90, latitude)), longitude);
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / worldSize(map.getCameraPosition().zoom);
    }
}
