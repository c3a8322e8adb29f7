package app.core;

/**
 * A latitude/longitude pair in degrees, as the multimap layer passes it around.
 */
public class LatLngPoint {
    public final double latitude;
    public final double longitude;

    public LatLngPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
