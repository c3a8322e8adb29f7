/*
 * An immutable point with value equality and a haversine distance.
 */
package app.core;

/**
 * A latitude/longitude pair in degrees, as the multimap layer passes it around.
 */
public class LatLngPoint {
    /** Mean earth radius in metres, as used for distances on the map. */
    public static final double EARTH_RADIUS = 6371009.0;

    public final double latitude;
    public final double longitude;

    public LatLngPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Great-circle distance in metres (haversine). */
    public double distanceTo(LatLngPoint other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Math.min keeps rounding above 1 out of asin, which would give NaN. Example: points one
        // degree of latitude apart give dLat 0.017453, sqrt(h) 0.0087266, so 2 × 6371009 ×
        // 0.0087266 ≈ 111195 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngPoint)) {
            return false;
        }
        LatLngPoint other = (LatLngPoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unlike -0.0, matching
        // doubleToLongBits in hashCode.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Folds both coordinates' bits into one long, then its high and low halves into an int.
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "(" + latitude + ", " + longitude + ")";
    }
}
