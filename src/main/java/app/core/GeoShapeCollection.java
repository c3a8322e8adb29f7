/*
 * Collects polygons from GeoJSON Polygon or MultiPolygon geometries and writes them out as a
 * single MultiPolygon object. Each GeoShape keeps one polygon's ring arrays unchanged. Callers can
 * add shapes to the public list before calling build.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Polygons gathered from GeoJSON geometries and written out as one MultiPolygon.
 */
public class GeoShapeCollection {
    public final List<GeoShape> shapes = new ArrayList<>();

    public GeoShapeCollection() {
    }

    /**
     * Reads the polygons of a Polygon or MultiPolygon geometry; any other geometry gives none.
     */
    public GeoShapeCollection(JSONObject geometry) throws JSONException {
        // getString and getJSONArray throw JSONException when "type" or "coordinates" is missing.
        // This happens even for a type that would otherwise be ignored.
        String type = geometry.getString("type");
        JSONArray coordinates = geometry.getJSONArray("coordinates");
        if ("Polygon".equals(type)) {
            shapes.add(new GeoShape(coordinates));
        } else if ("MultiPolygon".equals(type)) {
            // Each element of a MultiPolygon's coordinates is one polygon's array of rings, and it
            // becomes its own shape.
            for (int i = 0; i < coordinates.length(); i++) {
                shapes.add(new GeoShape(coordinates.getJSONArray(i)));
            }
        }
    }

    /**
     * The shapes as a GeoJSON MultiPolygon object.
     */
    public JSONObject build() throws JSONException {
        // Each shape becomes one entry of the MultiPolygon's coordinates. A Polygon plus a
        // two-part MultiPolygon therefore yield three entries, and an empty list yields an empty
        // array.
        JSONArray polygons = new JSONArray();
        for (GeoShape shape : shapes) {
            polygons.put(shape.rings);
        }
        JSONObject json = new JSONObject();
        json.put("type", "MultiPolygon");
        json.put("coordinates", polygons);
        return json;
    }
}
