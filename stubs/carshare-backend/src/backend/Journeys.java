// Stand-in for the carshare backend: bookings and trips. Booking a vehicle makes it unavailable and
// creates a journey; cancelling, an expired booking or ending the trip frees the vehicle again and
// prices the journey from the vehicle's pricing in data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import backend.CarshareBackend.Reply;
import backend.CarshareBackend.Request;

class Journeys {
    static Reply book(Store store, String login, String vehicleId, JsonObject params) {
        JsonObject vehicle = store.vehicle(vehicleId);
        if (vehicle == null) return Reply.status(404);
        if (current(store, login) != null) return Reply.error(422, "vehicleAlreadyBookForThisCustomer", "the customer already has a journey");
        if (!Store.available(vehicle)) return Reply.error(422, "vehicleNotFreeOrBadRFID", "the vehicle is not free");
        JsonObject account = store.account(login);
        String profileId = Store.str(params, "profileId");
        String serviceId = Store.str(params, "serviceId");
        JsonObject profile = profile(account, profileId);
        if (profile == null || !"APPROVED".equalsIgnoreCase(Store.str(profile, "status"))) {
            return Reply.error(400, "invalidUserStateComposite", "profile " + profileId + " may not book");
        }
        if (serviceId != null && !serviceId.equals(Store.str(vehicle.getAsJsonObject("description"), "serviceId"))) {
            return Reply.error(400, "missingParameter", "the vehicle is not in service " + serviceId);
        }
        if (!registered(profile, Store.str(vehicle.getAsJsonObject("description"), "serviceId"))) {
            return Reply.error(400, "invalidUserStateComposite", "profile " + profileId + " is not registered for the vehicle's service");
        }
        if ("rejected".equals(Store.str(account, "preAuth"))) {
            return Reply.error(400, "userPreAuthRejected", "the payment pre-authorisation was refused");
        }
        JsonObject journey = new JsonObject();
        journey.addProperty("id", store.newId("J"));
        journey.addProperty("login", login);
        journey.addProperty("vehicleId", vehicleId);
        journey.addProperty("profileId", profileId);
        journey.addProperty("phase", "BOOKED");
        journey.addProperty("bookingDate", Store.now());
        journey.addProperty("maxTripStartDate", Store.nowPlusMinutes(store.integer("bookingValidityMinutes", 15)));
        journey.addProperty("locked", true);
        store.journeys.put(Store.str(journey, "id"), journey);
        vehicle.addProperty("available", false);
        return Reply.json(200, render(store, journey, false, false));
    }

    static Reply action(Store store, String login, String journeyId, String what, String method, Request r) {
        JsonObject journey = store.journeys.get(journeyId);
        if (journey != null) expire(store, journey);
        if (journey == null || !login.equals(Store.str(journey, "login")) || "ENDED".equals(Store.str(journey, "phase"))) {
            return Reply.status(404);
        }
        String phase = Store.str(journey, "phase");
        JsonObject vehicle = store.vehicle(Store.str(journey, "vehicleId"));
        switch (what + " " + method) {
            case "booking DELETE":
                if (!phase.equals("BOOKED")) return Reply.error(403, "invalidTripUseState", "the trip has started");
                end(store, journey, vehicle);
                return Reply.status(200);
            case "trip POST":
                if (!phase.equals("BOOKED")) return Reply.error(403, "invalidTripUseState", "no booking to start");
                journey.addProperty("phase", "TRIP");
                journey.addProperty("tripStartDate", Store.now());
                journey.addProperty("locked", false);
                if (r.json().has("options")) journey.add("options", r.json().get("options"));
                return Reply.json(200, render(store, journey, false, false));
            case "trip DELETE": {
                if (!phase.equals("TRIP") && !phase.equals("PAUSED")) return Reply.error(403, "invalidTripUseState", "no trip to end");
                double[] pos = Store.position(vehicle);
                if (!store.inHomeZone(Store.str(vehicle.getAsJsonObject("description"), "serviceId"), pos[0], pos[1])) {
                    return Reply.error(403, "vehicleNotInZone", "the vehicle is outside the home zone");
                }
                end(store, journey, vehicle);
                return Reply.status(200);
            }
            case "tripinformation POST":
                if (!phase.equals("TRIP") && !phase.equals("PAUSED")) return Reply.error(403, "invalidTripUseState", "no trip");
                journey.add("options", r.json().get("options"));
                JsonObject details = new JsonObject();
                details.add("options", journey.get("options"));
                return Reply.json(200, details);
            case "pause POST":
                if (!phase.equals("TRIP")) return Reply.error(403, "invalidTripUseState", "no trip to pause");
                journey.addProperty("phase", "PAUSED");
                journey.addProperty("pauseDate", Store.now());
                journey.addProperty("locked", true);
                return Reply.json(200, render(store, journey, true, false));
            case "pause DELETE":
                if (!phase.equals("PAUSED")) return Reply.error(403, "invalidTripUseState", "the trip is not paused");
                resume(journey);
                journey.addProperty("phase", "TRIP");
                journey.addProperty("locked", false);
                return Reply.status(200);
            case "lock POST":
            case "lock DELETE":
                journey.addProperty("locked", method.equals("POST"));
                return Reply.json(200, render(store, journey, false, false));
            default:
                return Reply.status(404);
        }
    }

    /** An order a car's box carried out (/box/<deviceName>/<start|pause|resume|end>), as its modem reports it: the box's journey follows. */
    static Reply box(Store store, String[] p, Request r) {
        String[] order = p.length != 2 ? null : p[1].equals("start") ? new String[]{"trip", "POST"} : p[1].equals("pause") ? new String[]{"pause", "POST"}
                : p[1].equals("resume") ? new String[]{"pause", "DELETE"} : p[1].equals("end") ? new String[]{"trip", "DELETE"} : null;
        for (JsonObject journey : store.journeys.values()) {
            JsonObject box = store.vehicle(Store.str(journey, "vehicleId")).getAsJsonObject("box");
            if (order != null && !"ENDED".equals(Store.str(journey, "phase")) && box != null && p[0].equals(Store.str(box, "deviceName"))) {
                return action(store, Store.str(journey, "login"), Store.str(journey, "id"), order[0], order[1], r);
            }
        }
        return Reply.status(404);
    }

    static void end(Store store, JsonObject journey, JsonObject vehicle) {
        if ("PAUSED".equals(Store.str(journey, "phase"))) resume(journey);
        journey.addProperty("phase", "ENDED");
        journey.addProperty("endDate", Store.now());
        vehicle.addProperty("available", true);
        journey.addProperty("price", price(store, journey, vehicle));
    }

    /** Ends the journey's pause: its length is added to the journey's paused seconds. */
    static void resume(JsonObject journey) {
        long paused = journey.has("pausedSeconds") ? journey.get("pausedSeconds").getAsLong() : 0;
        journey.addProperty("pausedSeconds", paused + seconds(Store.str(journey, "pauseDate"), Store.now()));
        journey.remove("pauseDate");
    }

    static long seconds(String from, String to) {
        return Duration.between(OffsetDateTime.parse(from), OffsetDateTime.parse(to)).getSeconds();
    }

    /**
     * The ended journey's price from the vehicle's pricing: booking minutes at the booking price, driving
     * minutes (the trip less its pauses) at the driving price, paused minutes at the stop-over price, and the
     * unlock fee once a trip has started. Every begun minute counts; no distance is recorded, so no over-mileage.
     */
    static double price(Store store, JsonObject journey, JsonObject vehicle) {
        JsonObject pricing = null;
        String pricingId = Store.str(vehicle.getAsJsonObject("description").getAsJsonObject("pricingInfo"), "pricingId");
        for (JsonElement e : store.array("pricings")) {
            if (String.valueOf(pricingId).equals(Store.str(e.getAsJsonObject(), "pricingId"))) pricing = e.getAsJsonObject();
        }
        if (pricing == null) return 0.0;
        String tripStart = Store.str(journey, "tripStartDate");
        String end = Store.str(journey, "endDate");
        double price = timeCost(pricing.getAsJsonArray("booking"), minutes(seconds(Store.str(journey, "bookingDate"), tripStart == null ? end : tripStart)));
        if (tripStart != null) {
            long paused = journey.has("pausedSeconds") ? journey.get("pausedSeconds").getAsLong() : 0;
            price += timeCost(pricing.getAsJsonArray("driving"), minutes(seconds(tripStart, end) - paused));
            price += timeCost(pricing.getAsJsonArray("stopOver"), minutes(paused));
            JsonObject unlockFee = pricing.getAsJsonObject("unlockFee");
            if (unlockFee != null && unlockFee.has("price")) price += unlockFee.get("price").getAsDouble();
        }
        return Math.round(price * 100) / 100.0;
    }

    static long minutes(long seconds) {
        return seconds <= 0 ? 0 : (seconds + 59) / 60;
    }

    /** The cost of so many minutes at per-minute/hour/day prices, each longer unit's price capping the time below it. */
    static double timeCost(JsonArray unitPrices, long minutes) {
        TreeMap<Long, Double> byLength = new TreeMap<>();
        for (JsonElement e : unitPrices == null ? new JsonArray() : unitPrices) {
            String unit = Store.str(e.getAsJsonObject(), "timeUnit");
            Long length = "minute".equals(unit) ? Long.valueOf(1) : "hour".equals(unit) ? Long.valueOf(60) : "day".equals(unit) ? Long.valueOf(1440) : null;
            if (length != null) byLength.put(length, e.getAsJsonObject().get("price").getAsDouble());
        }
        return timeCost(byLength, minutes);
    }

    static double timeCost(NavigableMap<Long, Double> byLength, long minutes) {
        Map.Entry<Long, Double> longest = byLength.lastEntry();
        if (longest == null) return 0.0;
        NavigableMap<Long, Double> shorter = byLength.headMap(longest.getKey(), false);
        if (shorter.isEmpty()) return Math.ceil((double) minutes / longest.getKey()) * longest.getValue();
        return minutes / longest.getKey() * longest.getValue() + Math.min(longest.getValue(), timeCost(shorter, minutes % longest.getKey()));
    }

    /** A booking whose start deadline has passed ends and frees its vehicle. */
    static void expire(Store store, JsonObject journey) {
        if ("BOOKED".equals(Store.str(journey, "phase"))
                && OffsetDateTime.parse(Store.str(journey, "maxTripStartDate")).isBefore(OffsetDateTime.now())) {
            end(store, journey, store.vehicle(Store.str(journey, "vehicleId")));
        }
    }

    static JsonObject current(Store store, String login) {
        JsonObject journey = store.currentJourney(login);
        if (journey != null) expire(store, journey);
        return store.currentJourney(login);
    }

    static JsonObject profile(JsonObject account, String profileId) {
        JsonArray profiles = account.getAsJsonObject("user").getAsJsonArray("profiles");
        if (profiles == null) return null;
        for (int i = 0; i < profiles.size(); i++) {
            JsonObject profile = profiles.get(i).getAsJsonObject();
            if (profileId == null ? i == 0 : profileId.equals(Store.str(profile, "id"))) return profile;
        }
        return null;
    }

    /** True when the profile's registration for the service is approved. */
    static boolean registered(JsonObject profile, String serviceId) {
        JsonArray services = profile.getAsJsonArray("services");
        if (services == null) return false;
        for (int i = 0; i < services.size(); i++) {
            JsonObject service = services.get(i).getAsJsonObject();
            if (String.valueOf(serviceId).equals(Store.str(service, "id"))) return "APPROVED".equalsIgnoreCase(Store.str(service, "status"));
        }
        return false;
    }

    /** The journey as SwgJourney (extended: SwgExtendedJourney, with the box key when asked). */
    static JsonObject render(Store store, JsonObject journey, boolean extended, boolean includeKey) {
        JsonObject vehicle = store.vehicle(Store.str(journey, "vehicleId"));
        String phase = Store.str(journey, "phase");
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(journey, "id"));
        out.addProperty("vehicleId", Store.str(journey, "vehicleId"));
        out.add("energyLevel", vehicle.getAsJsonObject("status").get("energyLevel"));
        JsonArray rel = new JsonArray();
        if (phase.equals("BOOKED")) {
            rel.add("bookingDelete");
            rel.add("tripCreate");
        } else if (phase.equals("TRIP")) {
            rel.add("tripDelete");
        } else if (phase.equals("PAUSED") && extended) {
            rel.add("tripResume");
        }
        out.add("rel", rel);
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingDate", Store.str(journey, "bookingDate"));
        booking.addProperty("maxTripStartDate", Store.str(journey, "maxTripStartDate"));
        booking.addProperty("serverDate", Store.now());
        booking.addProperty("isVehicleInRange", true);
        booking.addProperty("isCancelingPreAuth", false);
        out.add("booking", booking);
        if (!phase.equals("BOOKED")) {
            double[] pos = Store.position(vehicle);
            JsonObject trip = new JsonObject();
            trip.addProperty("inZone", store.inHomeZone(Store.str(vehicle.getAsJsonObject("description"), "serviceId"), pos[0], pos[1]));
            out.add("trip", trip);
        }
        out.add("position", vehicle.getAsJsonObject("location").get("position"));
        out.addProperty("preAuthEnabled", store.data.has("preAuthEnabled") && store.data.get("preAuthEnabled").getAsBoolean()
                || store.account(Store.str(journey, "login")).has("preAuth"));
        if (extended && includeKey && vehicle.has("box")) {
            JsonObject box = vehicle.getAsJsonObject("box");
            out.add("key", box);
            out.add("deviceName", box.get("deviceName"));
            out.add("sessionKey", box.get("sessionKey"));
            out.add("token", box.get("token"));
        }
        return out;
    }
}
