// Stand-in for the carshare backend: its state. It starts from data.json and changes with the requests
// (sessions, bookings and trips, scheduled trips, reports, accepted terms, passwords).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Store {
    final JsonObject data;
    /** access token -> session */
    final Map<String, CarshareBackend.Session> sessions = new HashMap<>();
    /** 2FA session id -> login waiting for its code */
    final Map<String, String> challenges = new HashMap<>();
    /** journey id -> journey state */
    final Map<String, JsonObject> journeys = new LinkedHashMap<>();
    /** scheduled trip id -> SwgScheduledBooking (with the owner's login) */
    final Map<String, JsonObject> scheduledTrips = new LinkedHashMap<>();
    /** station booking request id -> SwgBookingSB (with the owner's login) */
    final Map<String, JsonObject> stationBookings = new LinkedHashMap<>();
    /** report id -> SwgReport (with the owner's login) */
    final Map<String, JsonObject> reports = new LinkedHashMap<>();
    /** upload id -> bytes received */
    final Map<String, Integer> uploads = new HashMap<>();
    long nextId = 1000;

    Store(JsonObject data) {
        this.data = data;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
    }

    static String nowPlusMinutes(long minutes) {
        return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).plusMinutes(minutes).toString();
    }

    JsonArray array(String name) {
        JsonElement element = data.get(name);
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    int integer(String name, int fallback) {
        JsonElement element = data.get(name);
        return element == null || element.isJsonNull() ? fallback : element.getAsInt();
    }

    static String str(JsonObject o, String name) {
        JsonElement element = o == null ? null : o.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** The entry of the named array whose "id" (string form) equals id, or null. */
    JsonObject byId(String arrayName, String id) {
        for (JsonElement e : array(arrayName)) {
            if (e.isJsonObject() && id != null && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The account with this login (case-insensitive), or null. */
    JsonObject account(String login) {
        if (login == null) return null;
        for (JsonElement e : array("accounts")) {
            if (login.equalsIgnoreCase(str(e.getAsJsonObject(), "login"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A vehicle entry ({available, status, description, location}) by its description id. */
    JsonObject vehicle(String id) {
        for (JsonElement e : array("vehicles")) {
            JsonObject description = e.getAsJsonObject().getAsJsonObject("description");
            if (id != null && id.equals(str(description, "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The vehicle as the API shows it (SwgLocatedVehicle): the entry without the stand-in's own flag. */
    static JsonObject located(JsonObject vehicle) {
        JsonObject copy = vehicle.deepCopy();
        copy.remove("available");
        return copy;
    }

    static boolean available(JsonObject vehicle) {
        JsonElement flag = vehicle.get("available");
        return flag == null || flag.getAsBoolean();
    }

    static double[] position(JsonObject vehicle) {
        JsonObject position = vehicle.getAsJsonObject("location").getAsJsonObject("position");
        return new double[]{position.get("lon").getAsDouble(), position.get("lat").getAsDouble()};
    }

    /** The user's journey that is not over, or null. */
    JsonObject currentJourney(String login) {
        for (JsonObject journey : journeys.values()) {
            if (login.equals(str(journey, "login")) && !"ENDED".equals(str(journey, "phase"))) return journey;
        }
        return null;
    }

    /** True when (lon, lat) lies in one of the polygons of a home zone of the vehicle's service. */
    boolean inHomeZone(String serviceId, double lon, double lat) {
        for (JsonElement e : array("homezones")) {
            JsonObject zone = e.getAsJsonObject();
            if (serviceId != null && !serviceId.equals(str(zone, "serviceId"))) continue;
            if (Geo.contains(zone.get("zone"), lon, lat)) return true;
        }
        return false;
    }
}
