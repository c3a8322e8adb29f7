/*
 * Reads the positions of a LineString in order.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON LineString: its positions in order.
 */
public class JsonLineString extends JsonGeometry {
    public final List<JsonPosition> coordinates = new ArrayList<>();

    public JsonLineString(JSONObject json) {
        super(json);
        // A missing or non-array "coordinates" leaves the list empty.
        JSONArray array = json.optJSONArray("coordinates");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONArray position = array.optJSONArray(i);
                // Entries that are not arrays are skipped.
                if (position != null) {
                    coordinates.add(new JsonPosition(position));
                }
            }
        }
    }
}
