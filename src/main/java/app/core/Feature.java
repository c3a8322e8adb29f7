/*
 * Reads a GeoJSON Feature from a JSONObject and writes it back. The geometry is parsed by
 * JsonGeometry, and the properties are kept as the raw object.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GeoJSON Feature: its id, geometry and properties. A missing geometry or properties object
 * stays null.
 */
public class Feature extends JsonParcelable {
    public String id;
    public JsonGeometry geometry;
    public JSONObject properties;

    public Feature(JSONObject json) {
        super(json);
        // The null fallback leaves id null when the key is absent.
        this.id = json.optString("id", null);
        this.geometry = JsonGeometry.parse(json.optJSONObject("geometry"));
        this.properties = json.optJSONObject("properties");
    }

    @Override
    public String getType() {
        return "Feature";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // org.json's put drops the key when the value is null, so a null id produces no "id"
        // entry.
        json.put("id", id);
        // JSONObject.NULL keeps the geometry and properties keys present with a JSON null, where a
        // plain null would remove them.
        json.put("geometry", geometry == null ? JSONObject.NULL : geometry.toJson());
        json.put("properties", properties == null ? JSONObject.NULL : properties);
        return json;
    }
}
