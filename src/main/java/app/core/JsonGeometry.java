/*
 * Wraps a GeoJSON geometry object; parse picks the subclass by its "type", and every geometry
 * keeps the source object so toJson can return it as read.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GeoJSON geometry. It keeps the object it was read from, so a geometry of a type that has no
 * class of its own (Point, Polygon, ...) still writes itself back unchanged.
 */
public class JsonGeometry extends JsonParcelable {
    /**
     * The same object the geometry was built from, not a copy; getJson hands it out live.
     */
    private final JSONObject json;

    public JsonGeometry(JSONObject json) {
        super(json);
        this.json = json;
    }

    /**
     * Reads a geometry object into the class of its type.
     */
    public static JsonGeometry parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optString gives an empty string when "type" is missing, which falls through to the
        // generic class.
        String type = json.optString("type");
        if ("LineString".equals(type)) {
            return new JsonLineString(json);
        }
        if ("GeometryCollection".equals(type)) {
            return new JsonGeometryCollection(json);
        }
        return new JsonGeometry(json);
    }

    /**
     * The JSON object the geometry was read from.
     */
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String getType() {
        return json.optString("type");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Copies by re-parsing the text, so editing the returned object leaves the kept one
        // unchanged.
        return new JSONObject(json.toString());
    }
}
