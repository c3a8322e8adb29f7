// Stand-in for com.mapbox.mapboxsdk.geometry.LatLngBounds of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.geometry;

public class LatLngBounds {
    public final double latitudeNorth;
    public final double latitudeSouth;
    public final double longitudeEast;
    public final double longitudeWest;

    LatLngBounds(double northLatitude, double eastLongitude, double southLatitude, double westLongitude) {
        this.latitudeNorth = northLatitude;
        this.longitudeEast = eastLongitude;
        this.latitudeSouth = southLatitude;
        this.longitudeWest = westLongitude;
    }

    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        if (Double.isNaN(latNorth) || Double.isNaN(latSouth)) {
            throw new IllegalArgumentException("latitude must not be NaN");
        }
        if (Double.isNaN(lonEast) || Double.isNaN(lonWest)) {
            throw new IllegalArgumentException("longitude must not be NaN");
        }
        if (latNorth > 90 || latNorth < -90 || latSouth > 90 || latSouth < -90) {
            throw new IllegalArgumentException("latitude must be between -90 and 90");
        }
        if (latNorth < latSouth) {
            throw new IllegalArgumentException("latNorth cannot be less than latSouth");
        }
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    public boolean contains(LatLng latLng) {
        double lat = latLng.getLatitude();
        double lon = latLng.getLongitude();
        return lat <= latitudeNorth && lat >= latitudeSouth && lon <= longitudeEast && lon >= longitudeWest;
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }
}
