/*
 * A latitude and longitude point that adds nothing to LatLngPoint.
 */
package app.core;

/**
 * A latitude/longitude pair in degrees, as the map screens draw it (the multimap layer's
 * LatLngPoint).
 */
public class GeoPoint extends LatLngPoint {

    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
