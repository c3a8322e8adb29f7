// Stand-in for the carshare backend: the GeoJSON geometry it needs (is a point in a zone's polygons), and
// Mapbox's geocoding API (/geocoding/v5/mapbox.places/<query>.json) answering from data.json's places.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Geo {
    /**
     * A "lon,lat" query gives the place nearest to it; a text gives the places whose name holds it,
     * nearest to the proximity point first; up to limit (5 unless given).
     */
    static CarshareBackend.Reply places(Store store, String query, java.util.Map<String, String> params) {
        String[] point = query.split(",");
        boolean reverse = point.length == 2 && point[0].trim().matches("-?[0-9.]+") && point[1].trim().matches("-?[0-9.]+");
        String near = reverse ? query : params.get("proximity");
        double[] origin = near == null ? null : new double[]{Double.parseDouble(near.split(",")[0].trim()), Double.parseDouble(near.split(",")[1].trim())};
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : store.array("places")) {
            JsonObject place = e.getAsJsonObject();
            // Matching is a plain case-insensitive substring test on placeName, unlike Mapbox,
            // which matches fuzzily and by word prefix; for a coordinate query every place
            // qualifies and only distance decides the order.
            if (reverse || Store.str(place, "placeName").toLowerCase(java.util.Locale.ROOT).contains(query.trim().toLowerCase(java.util.Locale.ROOT))) found.add(place);
        }
        if (origin != null) {
            found.sort(java.util.Comparator.comparingDouble(place -> Scheduling.metres(origin[1], origin[0],
                    place.getAsJsonArray("center").get(1).getAsDouble(), place.getAsJsonArray("center").get(0).getAsDouble())));
        }
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 5;
        JsonArray features = new JsonArray();
        for (JsonObject place : found.subList(0, Math.min(limit, found.size()))) {
            JsonObject feature = new JsonObject();
            feature.addProperty("id", Store.str(place, "id"));
            feature.addProperty("type", "Feature");
            JsonArray types = new JsonArray();
            types.add("address");
            feature.add("place_type", types);
            // Every feature gets place_type address and relevance 1 in this stub, whereas Mapbox
            // gives each feature its own place type and a relevance score between 0 and 1 for how
            // well it matches the query.
            feature.addProperty("relevance", 1);
            feature.addProperty("text", Store.str(place, "text"));
            feature.addProperty("place_name", Store.str(place, "placeName"));
            feature.addProperty("address", Store.str(place, "address"));
            feature.add("center", place.get("center"));
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", place.get("center"));
            feature.add("geometry", geometry);
            feature.add("properties", new JsonObject());
            features.add(feature);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "FeatureCollection");
        JsonArray asked = new JsonArray();
        for (String part : reverse ? point : new String[]{query}) asked.add(part.trim());
        answer.add("query", asked);
        answer.add("features", features);
        answer.addProperty("attribution", "carshare backend stand-in");
        return CarshareBackend.Reply.json(200, answer);
    }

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
