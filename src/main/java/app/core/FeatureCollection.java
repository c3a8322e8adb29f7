/*
 * Reads a GeoJSON FeatureCollection into a list of Feature objects and writes it back. Each
 * element of the input array becomes one Feature, in order. Serialising delegates to each
 * Feature's toJson.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON FeatureCollection: its features in order.
 */
public class FeatureCollection extends JsonParcelable {
    public final List<Feature> features = new ArrayList<>();

    public FeatureCollection(JSONObject json) {
        super(json);
        // A missing or non-array "features" value leaves the list empty, and no exception is
        // thrown.
        JSONArray array = json.optJSONArray("features");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject feature = array.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (feature != null) {
                    features.add(new Feature(feature));
                }
            }
        }
    }

    @Override
    public String getType() {
        return "FeatureCollection";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // A "features" array is always written, even when the list is empty. A collection read
        // without the key therefore comes back with an empty array.
        JSONArray array = new JSONArray();
        for (Feature feature : features) {
            array.put(feature.toJson());
        }
        json.put("features", array);
        return json;
    }
}
