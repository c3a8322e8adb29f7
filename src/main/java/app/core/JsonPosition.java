/*
 * Holds the first two numbers of a GeoJSON position.
 */
package app.core;

import org.json.JSONArray;

/**
 * A GeoJSON position: [longitude, latitude], optionally followed by an altitude.
 */
public class JsonPosition {
    private final double longitude;
    private final double latitude;

    public JsonPosition(JSONArray array) {
        // GeoJSON puts longitude first.
        this.longitude = array.optDouble(0, 0);
        // A missing or non-numeric value becomes 0; any altitude is ignored.
        this.latitude = array.optDouble(1, 0);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
