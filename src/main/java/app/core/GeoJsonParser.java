/*
 * Parses GeoJSON text into a Feature, a FeatureCollection or a geometry, chosen by the top-level
 * "type" value.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads GeoJSON text into its object: a Feature, a FeatureCollection or a geometry.
 */
public final class GeoJsonParser {
    /**
     * Throws JSONException when the text is no JSON object.
     */
    public static JsonParcelable parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // optString returns an empty string when "type" is missing, so such an object falls
        // through to the geometry parser.
        String type = object.optString("type");
        if ("Feature".equals(type)) {
            return new Feature(object);
        }
        if ("FeatureCollection".equals(type)) {
            return new FeatureCollection(object);
        }
        // Any type other than Feature or FeatureCollection, including an unknown one, is left to
        // JsonGeometry.parse.
        return JsonGeometry.parse(object);
    }
}
