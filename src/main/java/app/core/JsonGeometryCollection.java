/*
 * Reads each member of a GeometryCollection through JsonGeometry.parse, so nested collections and
 * line strings get their own classes.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON GeometryCollection: its geometries in order.
 */
public class JsonGeometryCollection extends JsonGeometry {
    public final List<JsonGeometry> geometries = new ArrayList<>();

    public JsonGeometryCollection(JSONObject json) {
        super(json);
        // A missing or non-array "geometries" leaves the list empty.
        JSONArray array = json.optJSONArray("geometries");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Recursive through parse: a collection inside this one is read the same way.
                JsonGeometry geometry = JsonGeometry.parse(array.optJSONObject(i));
                // Entries that are not objects are skipped.
                if (geometry != null) {
                    geometries.add(geometry);
                }
            }
        }
    }
}
