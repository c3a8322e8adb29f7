/*
 * Wraps one polygon's ring arrays exactly as they appear in GeoJSON.
 */
package app.core;

import org.json.JSONArray;

/**
 * One polygon: its rings as GeoJSON coordinate arrays, the outer ring first.
 */
public class GeoShape {
    public final JSONArray rings;

    public GeoShape(JSONArray rings) {
        this.rings = rings;
    }
}
