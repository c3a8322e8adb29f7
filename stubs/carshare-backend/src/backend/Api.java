// Stand-in for the carshare backend: the anonymous (/anonymous/...) and customer (/secure/...) API.
// Everything it answers comes from data.json and the state the requests have built (Store).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

import backend.CarshareBackend.Reply;
import backend.CarshareBackend.Request;
import backend.CarshareBackend.Session;

class Api {
    static Reply route(Store store, String baseUrl, Session session, Request r, String[] p) {
        String m = r.method;
        String a = p[0];
        int n = p.length;
        // map data, shared by guests and customers
        if (m.equals("GET") && a.equals("cities") && n == 1) return Reply.json(200, store.array("cities"));
        if (m.equals("GET") && a.equals("availableVehicles") && n == 2) return availableVehicles(store, p[1], r);
        if (m.equals("GET") && a.equals("zonesDetails") && n == 2) return zonesDetails(store, p[1], "true".equals(r.query.get("emptyStations")));
        if (m.equals("GET") && a.equals("mapping") && n >= 2) {
            String name = p[1].equals("homezones") ? "homezones" : p[1].equals("layers") ? "layers" : null;
            if (name == null) return Reply.status(404);
            if (n == 2) return Reply.json(200, store.array(name));
            JsonObject one = store.byId(name, p[2]);
            return one == null ? Reply.status(404) : Reply.json(200, one);
        }
        if (m.equals("GET") && a.equals("configuration") && n == 2 && p[1].equals("theme")) return Reply.json(200, store.data.get("themes"));
        if (m.equals("GET") && a.equals("pricing")) {
            if (n == 1) return Reply.json(200, store.array("pricings"));
            for (JsonElement e : store.array("pricings")) {
                if (p[1].equals(Store.str(e.getAsJsonObject(), "pricingId"))) return Reply.json(200, e);
            }
            return Reply.status(404);
        }
        if (m.equals("GET") && (a.equals("models") || a.equals("options")) && n == 1) return byCity(store, a, r.query.get("cityId"));
        if (m.equals("GET") && a.equals("vehicles") && n == 2) {
            JsonObject vehicle = store.vehicle(p[1]);
            return vehicle == null ? Reply.status(404) : Reply.json(200, vehicle.get("description"));
        }
        if (m.equals("GET") && a.equals("reports") && n == 2 && p[1].equals("templates")) return Reply.json(200, store.array("reportTemplates"));
        if (session.login == null) return Reply.status(401);

        // the customer's own data
        String login = session.login;
        JsonObject account = store.account(login);
        if (a.equals("vehicles") && n == 3 && p[2].equals("journey") && m.equals("POST")) return Journeys.book(store, login, p[1], r.json());
        if (a.equals("vehicles") && n == 5 && p[2].equals("journeys") && p[4].equals("reports") && m.equals("POST")) return Reports.tripPictures(store, baseUrl, login, p[1], p[3], r.json());
        if (a.equals("journeys") && n == 3) return Journeys.action(store, login, p[1], p[2], m, r);
        if (a.equals("user") && n == 1 && m.equals("GET")) return Reply.json(200, account.get("user"));
        if (a.equals("user") && n >= 2 && p[1].equals("currentJourney") && m.equals("GET")) {
            JsonObject journey = Journeys.current(store, login);
            if (journey == null) return Reply.status(204);
            if (n == 3 && p[2].equals("vehicle")) return Reply.json(200, Store.located(store.vehicle(Store.str(journey, "vehicleId"))));
            return Reply.json(200, Journeys.render(store, journey, true, "true".equals(r.query.get("includeKey"))));
        }
        if (a.equals("user") && n == 2 && p[1].equals("sendPinCode") && m.equals("POST")) {
            // the app makes the PIN and has it sent to the account's phone: kept as the account's last sent PIN
            String pin = Store.str(r.json(), "pinCode");
            if (pin == null || !pin.matches("[0-9]{4}")) return Reply.error(400, "missingParameter", "pinCode");
            account.addProperty("pinCode", pin);
            return Reply.status(200);
        }
        if (a.equals("termsOfUse") && m.equals("POST")) return acceptTerms(store, account, Store.str(r.json(), "cityId"));
        if (a.equals("promocodes") && m.equals("POST")) return promocode(store, account, r.json());
        if (a.equals("users") && n == 2 && p[1].equals("referralCode") && m.equals("GET")) return Reply.json(200, account.get("referral"));
        if (a.equals("changePassword") && m.equals("POST")) {
            JsonObject body = r.json();
            if (Store.str(body, "password") == null || Store.str(body, "password").isEmpty()) return Reply.error(400, "missingParameter", "password");
            account.addProperty("password", Store.str(body, "password"));
            return Reply.status(200);
        }
        if (a.equals("resetLostPassword") && m.equals("POST")) {
            JsonObject body = r.json();
            JsonObject target = store.account(Store.str(body, "login"));
            if (target == null || !String.valueOf(Store.str(body, "token")).equals(Store.str(target, "resetToken"))) return Reply.error(400, "notAuthorized", "wrong reset token");
            target.addProperty("password", Store.str(body, "password"));
            return Reply.status(200);
        }
        if (a.equals("sendLostPasswordEmail") && m.equals("POST")) {
            JsonElement body = r.jsonElement();
            String email = body == null ? null : body.isJsonPrimitive() ? body.getAsString() : Store.str(body.getAsJsonObject(), "login");
            return store.account(email) == null ? Reply.status(404) : Reply.status(200);
        }
        if (a.equals("scheduleATrip")) return Scheduling.trips(store, login, m, p, r);
        if (a.equals("scheduledBooking")) return Scheduling.stationBookings(store, login, m, p, r);
        if (a.equals("reports")) return Reports.route(store, baseUrl, login, m, p, r);
        return Reply.status(404);
    }

    static Reply availableVehicles(Store store, String cityId, Request r) {
        Double minLon = r.queryDouble("minLon"), maxLon = r.queryDouble("maxLon"), minLat = r.queryDouble("minLat"), maxLat = r.queryDouble("maxLat");
        JsonArray result = new JsonArray();
        for (JsonElement e : store.array("vehicles")) {
            JsonObject vehicle = e.getAsJsonObject();
            if (!Store.available(vehicle) || !cityId.equals(Store.str(vehicle.getAsJsonObject("description"), "cityId"))) continue;
            double[] pos = Store.position(vehicle);
            if (minLon != null && pos[0] < minLon || maxLon != null && pos[0] > maxLon) continue;
            if (minLat != null && pos[1] < minLat || maxLat != null && pos[1] > maxLat) continue;
            result.add(Store.located(vehicle));
        }
        return Reply.json(200, result);
    }

    /** Each station/parking zone of the city with the available vehicles standing in it now. */
    static Reply zonesDetails(Store store, String cityId, boolean emptyStations) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.array("zonesDetails")) {
            JsonObject zone = e.getAsJsonObject();
            if (!cityId.equals(Store.str(zone, "cityId"))) continue;
            JsonArray ids = new JsonArray();
            for (JsonElement v : store.array("vehicles")) {
                JsonObject vehicle = v.getAsJsonObject();
                double[] pos = Store.position(vehicle);
                if (Store.available(vehicle) && Geo.contains(zone.get("area"), pos[0], pos[1])) ids.add(Store.str(vehicle.getAsJsonObject("description"), "id"));
            }
            if (ids.size() == 0 && !emptyStations) continue;
            JsonObject details = new JsonObject();
            details.addProperty("id", Store.str(zone, "id"));
            details.addProperty("occupiedSpots", ids.size());
            details.add("vehiclesIds", ids);
            details.add("timeDetails", zone.get("timeDetails"));
            result.add(details);
        }
        return Reply.json(200, result);
    }

    static Reply byCity(Store store, String name, String cityId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.array(name)) {
            JsonElement cities = e.getAsJsonObject().get("cityIds");
            if (cityId == null || cities == null || cities.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(cityId))) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                copy.remove("cityIds");
                result.add(copy);
            }
        }
        return result.size() == 0 ? Reply.status(204) : Reply.json(200, result);
    }

    static Reply acceptTerms(Store store, JsonObject account, String cityId) {
        if (cityId == null || store.byId("cities", cityId) == null) return Reply.error(400, "missingParameter", "cityId");
        JsonObject user = account.getAsJsonObject("user");
        if (!user.has("agreements") || user.get("agreements").isJsonNull()) user.add("agreements", new JsonArray());
        JsonArray agreements = user.getAsJsonArray("agreements");
        for (int i = agreements.size() - 1; i >= 0; i--) {
            if (cityId.equals(Store.str(agreements.get(i).getAsJsonObject(), "cityId"))) agreements.remove(i);
        }
        JsonObject agreement = new JsonObject();
        agreement.addProperty("cityId", cityId);
        agreement.addProperty("date", Store.now());
        agreements.add(agreement);
        return Reply.status(200);
    }

    static Reply promocode(Store store, JsonObject account, JsonObject body) {
        String code = Store.str(body, "promocode");
        for (JsonElement e : store.array("promocodes")) {
            JsonObject promo = e.getAsJsonObject();
            if (code != null && code.equalsIgnoreCase(Store.str(promo, "code"))) {
                String expires = Store.str(promo, "validUntil");
                if (expires != null && OffsetDateTime.parse(expires).isBefore(OffsetDateTime.now())) return Reply.error(422, "promocodeExpired", code);
                if (!account.has("usedPromocodes")) account.add("usedPromocodes", new JsonArray());
                JsonArray used = account.getAsJsonArray("usedPromocodes");
                if (used.contains(new com.google.gson.JsonPrimitive(code.toUpperCase()))) return Reply.error(422, "promocodeAlreadyUsed", code);
                used.add(code.toUpperCase());
                return Reply.status(200);
            }
        }
        return Reply.error(404, "promocodeNotFound", String.valueOf(code));
    }
}
