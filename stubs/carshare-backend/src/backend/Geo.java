// Stand-in for the carshare backend: the GeoJSON geometry it needs (is a point in a zone's polygons).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Geo {
    /** True when (lon, lat) lies in a Polygon/MultiPolygon of a geometry, Feature or FeatureCollection. */
    static boolean contains(JsonElement geo, double lon, double lat) {
        if (geo == null || !geo.isJsonObject()) return false;
        JsonObject o = geo.getAsJsonObject();
        String type = Store.str(o, "type");
        if ("FeatureCollection".equals(type)) {
            for (JsonElement feature : o.getAsJsonArray("features")) {
                if (contains(feature, lon, lat)) return true;
            }
            return false;
        }
        if ("Feature".equals(type)) return contains(o.get("geometry"), lon, lat);
        if ("Polygon".equals(type)) return polygon(o.getAsJsonArray("coordinates"), lon, lat);
        if ("MultiPolygon".equals(type)) {
            for (JsonElement polygon : o.getAsJsonArray("coordinates")) {
                if (polygon(polygon.getAsJsonArray(), lon, lat)) return true;
            }
        }
        return false;
    }

    /** Inside the outer ring and outside every hole. */
    static boolean polygon(JsonArray rings, double lon, double lat) {
        if (rings.size() == 0 || !ring(rings.get(0).getAsJsonArray(), lon, lat)) return false;
        for (int i = 1; i < rings.size(); i++) {
            if (ring(rings.get(i).getAsJsonArray(), lon, lat)) return false;
        }
        return true;
    }

    /** Ray casting over the ring's [lon, lat] points. */
    static boolean ring(JsonArray ring, double lon, double lat) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = ring.get(i).getAsJsonArray().get(0).getAsDouble(), yi = ring.get(i).getAsJsonArray().get(1).getAsDouble();
            double xj = ring.get(j).getAsJsonArray().get(0).getAsDouble(), yj = ring.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }
}
