// Stand-in for the carshare backend: scheduled trips (scheduleATrip) and station booking requests
// (scheduledBooking), kept per customer in the stand-in's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

import backend.CarshareBackend.Reply;
import backend.CarshareBackend.Request;

class Scheduling {
    /** scheduleATrip/bookingrequests[/{id}] */
    static Reply trips(Store store, String login, String m, String[] p, Request r) {
        if (p.length < 2 || !p[1].equals("bookingrequests")) return Reply.status(404);
        if (m.equals("GET") && p.length == 2) {
            JsonArray mine = new JsonArray();
            for (JsonObject trip : store.scheduledTrips.values()) {
                if (login.equals(Store.str(trip, "login"))) mine.add(shown(trip));
            }
            return mine.size() == 0 ? Reply.status(204) : Reply.json(200, mine);
        }
        if (m.equals("POST") && p.length == 2) {
            JsonObject params = r.json();
            String start = Store.str(params, "startDate");
            Double lat = params.has("latitude") ? params.get("latitude").getAsDouble() : null;
            Double lon = params.has("longitude") ? params.get("longitude").getAsDouble() : null;
            int radius = params.has("radius") ? params.get("radius").getAsInt() : 0;
            if (start == null || lat == null || lon == null || radius <= 0 || OffsetDateTime.parse(start).isBefore(OffsetDateTime.now())) {
                return Reply.error(406, "missingParameter", "a start date to come, a position and a radius are needed");
            }
            JsonObject trip = new JsonObject();
            trip.addProperty("id", store.newId("S"));
            trip.addProperty("login", login);
            trip.addProperty("startDate", start);
            trip.addProperty("creationDate", Store.now());
            trip.addProperty("latitude", lat);
            trip.addProperty("longitude", lon);
            trip.addProperty("radius", radius);
            // confirmed when a free vehicle stands within the radius now, else pending
            String vehicleId = null;
            for (JsonElement e : store.array("vehicles")) {
                JsonObject vehicle = e.getAsJsonObject();
                double[] pos = Store.position(vehicle);
                if (Store.available(vehicle) && metres(lat, lon, pos[1], pos[0]) <= radius) {
                    vehicleId = Store.str(vehicle.getAsJsonObject("description"), "id");
                    break;
                }
            }
            trip.addProperty("status", vehicleId == null ? "PENDING" : "CONFIRMED");
            trip.addProperty("vehicleId", vehicleId);
            store.scheduledTrips.put(Store.str(trip, "id"), trip);
            return Reply.json(200, shown(trip));
        }
        if (m.equals("DELETE") && p.length == 3) {
            JsonObject trip = store.scheduledTrips.get(p[2]);
            if (trip == null || !login.equals(Store.str(trip, "login"))) return Reply.status(404);
            trip.addProperty("status", "CANCELLED");
            return Reply.json(200, shown(trip));
        }
        return Reply.status(404);
    }

    /** scheduledBooking/bookingrequests/... */
    static Reply stationBookings(Store store, String login, String m, String[] p, Request r) {
        if (p.length < 2 || !p[1].equals("bookingrequests")) return Reply.status(404);
        if (m.equals("GET") && p.length == 3 && p[2].equals("currents") || m.equals("GET") && p.length == 4 && p[2].equals("status") && p[3].equals("active")) {
            JsonArray mine = new JsonArray();
            for (JsonObject booking : store.stationBookings.values()) {
                if (login.equals(Store.str(booking, "login")) && !"CANCELLED".equals(Store.str(booking, "status"))) mine.add(shown(booking));
            }
            return mine.size() == 0 ? Reply.status(204) : Reply.json(200, mine);
        }
        if (m.equals("GET") && p.length == 4 && p[2].equals("stations") && p[3].equals("models")) {
            String cityId = r.query.get("cityId");
            JsonArray rentals = new JsonArray();
            for (JsonElement e : store.array("availableRentals")) {
                if (cityId == null || cityId.equals(Store.str(e.getAsJsonObject(), "cityId"))) {
                    JsonObject rental = e.getAsJsonObject().deepCopy();
                    rental.remove("cityId");
                    rentals.add(rental);
                }
            }
            return rentals.size() == 0 ? Reply.status(204) : Reply.json(200, rentals);
        }
        if (m.equals("POST") && p.length == 2) {
            JsonObject body = r.json();
            for (String field : new String[]{"modelId", "startDate", "endDate", "station"}) {
                if (!body.has(field) || body.get(field).isJsonNull()) return Reply.error(400, "missingParameter", field);
            }
            JsonObject booking = body.deepCopy();
            booking.addProperty("id", store.newId("B"));
            booking.addProperty("login", login);
            booking.addProperty("status", "CONFIRMED");
            booking.addProperty("creationDate", Store.now());
            booking.addProperty("theoriticalEndDate", Store.str(body, "endDate"));
            store.stationBookings.put(Store.str(booking, "id"), booking);
            return Reply.json(200, shown(booking));
        }
        JsonObject booking = p.length >= 3 ? store.stationBookings.get(p[2]) : null;
        if (booking == null || !login.equals(Store.str(booking, "login"))) return Reply.status(404);
        if (m.equals("DELETE") && p.length == 3) {
            booking.addProperty("status", "CANCELLED");
            booking.addProperty("cancellationDate", Store.now());
            return Reply.status(200);
        }
        if (m.equals("POST") && p.length == 3) {
            String endDate = Store.str(r.json(), "endDate");
            if (endDate == null) return Reply.error(400, "missingParameter", "endDate");
            booking.addProperty("endDate", endDate);
            booking.addProperty("theoriticalEndDate", endDate);
            return Reply.json(200, shown(booking));
        }
        if (m.equals("GET") && p.length == 4 && p[3].equals("possibleExtensionDate")) {
            JsonObject extension = new JsonObject();
            extension.addProperty("possibleExtensionDate", OffsetDateTime.parse(Store.str(booking, "endDate"))
                    .plusMinutes(store.integer("extensionMinutes", 60)).toString());
            return Reply.json(200, extension);
        }
        return Reply.status(404);
    }

    static JsonObject shown(JsonObject stored) {
        JsonObject copy = stored.deepCopy();
        copy.remove("login");
        return copy;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
