// Stand-in for the fleet backend: vehicles, reservations and their actions (open with an SMS code, locks,
// greet, end), quick rental, damage reports, invoices, notifications and directions. Renting makes a vehicle
// taken; ending the rental inside the business area frees it, prices the minutes and adds an open invoice.
package fleetbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import fleetbackend.FleetBackend.Reply;
import fleetbackend.FleetBackend.Request;

class Rentals {
    /** Vehicle.reservationState values (app.vehicle.dto.VehicleDTO.ReservationState). */
    static final int FREE = 0, RESERVED = 2, OPENED = 3;

    /** The calls of the v3 API that need a signed-in user. */
    static Reply v3(Store store, JsonObject account, Request r, String[] p) {
        JsonObject user = account.getAsJsonObject("user");
        String call = r.method + " " + String.join("/", p);
        if (call.equals("GET users/me")) return Reply.json(200, user);
        if (call.equals("GET users/" + Store.str(user, "userId"))) return Users.detail(store, user);
        if (p[0].equals("users") && p.length >= 3 && p[2].equals("reservations")) {
            if (!p[1].equals(Store.str(user, "userId"))) return Reply.v3Error(403, 403, "not your account", "forbidden");
            if (r.method.equals("GET") && p.length == 3) return history(store, user);
            if (r.method.equals("POST") && p.length == 3) return Reserving.create(store, account, r.json());
            JsonObject reservation = p.length > 3 ? reservation(store, user, p[3]) : null;
            if (reservation == null) return Reply.v3Error(404, 404, "no such reservation", "reservation_not_found");
            String action = p.length > 4 ? String.join("/", java.util.Arrays.copyOfRange(p, 4, p.length)) : "";
            switch (r.method + " " + action) {
                case "GET ":
                    if ("true".equals(r.query.get("refreshHardwareAuth"))) reservation.addProperty("hardwareAuth", Store.num(reservation, "hardwareAuth") + 1);
                    return Reply.json(200, reservation);
                case "POST open":
                    return open(store, account, reservation, r.json());
                case "POST end":
                    if ("RESERVED".equals(Store.str(reservation, "reservationState"))) return Reserving.cancel(store, account, reservation);
                    return end(store, account, reservation, r.json());
                case "POST centrallock/disable":
                case "POST cablelock":
                case "POST saddlelock":
                case "POST tailboxlock":
                    if (!running(reservation)) return notRunning();
                    return Reply.json(200, reservation);
                default:
                    return Reply.status(404);
            }
        }
        if (call.equals("POST reservations/quickrental")) return quickRental(store, account, r.json());
        if (p[0].equals("reservations") && p.length == 3 && p[2].equals("pictures") && r.method.equals("POST")) return Reports.afterRentalPictures(store, user, p[1], r.json());
        if (p[0].equals("reservations") && p.length == 3 && p[2].equals("rating") && r.method.equals("POST")) return Ratings.rate(store, user, p[1], r.json());
        if (p[0].equals("reservations") && p.length == 3 && p[2].equals("greet") && r.method.equals("POST")) {
            JsonObject reservation = reservation(store, user, p[1]);
            if (reservation == null) return Reply.v3Error(404, 404, "no such reservation", "reservation_not_found");
            JsonObject vehicle = store.find("vehicles", "carId", Store.num(reservation, "carId"));
            if (!vehicle.get("greetSupported").getAsBoolean()) return Reply.v3Error(400, 10505, "the vehicle cannot greet", "greet_not_supported");
            return Reply.json(200, reservation);
        }
        if (p[0].equals("locations") && p.length == 5 && p[2].equals("terms") && p[4].equals("accept") && r.method.equals("POST")) {
            return Accounts.acceptTerms(store, account, p[1], p[3]);
        }
        if (call.equals("GET notifications")) return Reply.json(200, store.array("notifications"));
        if (call.equals("POST notifications/helmetcheck")) {
            JsonObject body = r.json();
            JsonObject reservation = reservation(store, user, Store.str(body, "reservationId"));
            if (reservation == null || !running(reservation)) return notRunning();
            JsonObject answer = new JsonObject();
            answer.add("reservationId", reservation.get("reservationId"));
            answer.add("success", body.get("result"));
            return Reply.json(200, answer);
        }
        if (call.equals("POST verifications")) return Accounts.verification(account, r.json());
        return Reply.status(404);
    }

    /** The calls of the v4 API that need a signed-in user. */
    static Reply v4(Store store, JsonObject account, Request r, String[] p) {
        JsonObject user = account.getAsJsonObject("user");
        String call = r.method + " " + String.join("/", p);
        switch (call) {
            case "GET invoices":
                return Reply.v4(account.getAsJsonArray("invoices"));
            case "GET payment-methods":
                return Reply.v4(user.getAsJsonArray("paymentMethods"));
            case "POST payment-methods":
                return Accounts.addPaymentMethod(store, account, r.json());
            case "GET config/payment-gateways/stripe/setup": {
                JsonObject secret = new JsonObject();
                secret.addProperty("clientSecret", "seti_" + store.nextId++ + "_secret_" + Store.token());
                return Reply.v4(secret);
            }
            case "POST damage-reports":
                return damageReport(store, user, r.json());
            default:
        }
        if (p[0].equals("damage-reports") && p.length == 3 && p[2].equals("images") && r.method.equals("POST")) {
            JsonObject report = store.damageReports.get(Long.valueOf(p[1]));
            if (report == null || !report.get("customerId").equals(user.get("userId"))) return Reply.v4Error(404, "no such damage report", null, null);
            int images = r.body.split("name=\"images\\[\\]\"", -1).length - 1;
            if (images == 0) return Reply.v4Error(422, "validation failed", "images", "no image sent");
            report.addProperty("images", (report.has("images") ? report.get("images").getAsInt() : 0) + images);
            JsonObject answer = new JsonObject();
            answer.add("damageReportId", report.get("damageReportId"));
            answer.add("images", report.get("images"));
            return Reports.created(answer);
        }
        if (p[0].equals("reservations") && p.length == 3 && p[2].equals("otp") && r.method.equals("POST")) {
            JsonObject reservation = reservation(store, user, p[1]);
            if (reservation == null || !"RESERVED".equals(Store.str(reservation, "reservationState"))) {
                return Reply.v4Error(404, "no reservation waiting to be opened", null, null);
            }
            // the code goes out by SMS to the user's phone; the stand-in keeps it to check the opening
            String code = Store.str(account, "otpCode");
            if (code != null) store.sentCodes.put(Store.num(reservation, "reservationId"), code);
            return Reply.v4(null);
        }
        return Reply.status(404);
    }

    /** vehicles (bounds), vehicles/nearest, vehicles/{carId}: open to everyone, as the map shows them before sign-in. */
    static Reply vehicles(Store store, Request r, String[] p) {
        List<JsonObject> found = new ArrayList<>();
        if (p.length == 1) {
            Double swLat = r.queryDouble("swLat"), swLon = r.queryDouble("swLon"), neLat = r.queryDouble("neLat"), neLon = r.queryDouble("neLon");
            for (JsonElement e : store.array("vehicles")) {
                JsonObject v = e.getAsJsonObject();
                double lat = v.get("lat").getAsDouble(), lon = v.get("lon").getAsDouble();
                if ((swLat == null || lat >= swLat) && (neLat == null || lat <= neLat) && (swLon == null || lon >= swLon) && (neLon == null || lon <= neLon)) {
                    found.add(served(v, true));
                }
            }
        } else if (p[1].equals("nearest")) {
            double lat = r.queryDouble("lat"), lon = r.queryDouble("lon");
            for (JsonElement e : store.array("vehicles")) {
                if (Store.num(e.getAsJsonObject(), "reservationState") == FREE) found.add(served(e.getAsJsonObject(), true));
            }
            found.sort(Comparator.comparingDouble(v -> distance(lat, lon, v.get("lat").getAsDouble(), v.get("lon").getAsDouble())));
            found = found.subList(0, Math.min(found.size(), store.integer("nearestVehicles", 5)));
        } else {
            JsonObject v = store.find("vehicles", "carId", p[1]);
            if (v == null) return Reply.v3Error(404, 404, "no such vehicle", "vehicle_not_found");
            return Reply.json(200, served(v, !"false".equals(r.query.get("includeFleetAddons"))));
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Reply.json(200, list);
    }

    /** The vehicle as the API shows it: without the stand-in's price, and without add-ons unless asked for. */
    static JsonObject served(JsonObject vehicle, boolean fleetAddons) {
        JsonObject copy = vehicle.deepCopy();
        copy.remove("pricePerMinute");
        if (!fleetAddons) copy.remove("fleetAddons");
        return copy;
    }

    static JsonObject reservation(Store store, JsonObject user, String id) {
        JsonObject reservation = store.find("reservations", "reservationId", id);
        return reservation != null && String.valueOf(Store.num(user, "userId")).equals(Store.str(reservation, "userId")) ? reservation : null;
    }

    static boolean running(JsonObject reservation) {
        String state = Store.str(reservation, "reservationState");
        return "STARTED".equals(state) || "PARKED".equals(state);
    }

    static Reply notRunning() {
        return Reply.v3Error(400, 10504, "the rental is not running", "reservation_not_running");
    }

    static Reply history(Store store, JsonObject user) {
        return Reply.json(200, of(store, user));
    }

    /** The user's reservations, as the stand-in holds them. */
    static JsonArray of(Store store, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("reservations")) {
            if (String.valueOf(Store.num(user, "userId")).equals(Store.str(e.getAsJsonObject(), "userId"))) list.add(e);
        }
        return list;
    }

    /** quickrental: rents a free vehicle at once, for a user with a payment method and no rental running. */
    static Reply quickRental(Store store, JsonObject account, JsonObject body) {
        JsonObject user = account.getAsJsonObject("user");
        JsonObject vehicle = store.find("vehicles", "carId", Store.num(body, "carId"));
        Reply refused = refusal(user, vehicle);
        if (refused != null) return refused;
        JsonObject reservation = newReservation(store, user, vehicle);
        start(store, user, reservation, vehicle);
        return Reply.json(200, reservation);
    }

    /** Why the user may not take the vehicle (quick rental or reservation), or null: it is free, the user has a payment method and no rental running. */
    static Reply refusal(JsonObject user, JsonObject vehicle) {
        if (vehicle == null) return Reply.v3Error(404, 404, "no such vehicle", "vehicle_not_found");
        if (Store.num(vehicle, "reservationState") != FREE) return Reply.v3Error(409, 10401, "the vehicle is not available", "vehicle_not_available");
        if (Store.num(user, "reservationId") != null) return Reply.v3Error(409, 10402, "a reservation is already running", "reservation_already_running");
        if (user.getAsJsonArray("paymentMethods").size() == 0) return Reply.v3Error(400, 10301, "no payment method", "payment_method_missing");
        return null;
    }

    /** A new reservation of the vehicle for the user, kept with the others. */
    static JsonObject newReservation(Store store, JsonObject user, JsonObject vehicle) {
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservationId", store.nextId++);
        reservation.addProperty("serviceType", "RENTAL");
        reservation.add("carId", vehicle.get("carId"));
        reservation.add("userId", user.get("userId"));
        reservation.add("licencePlate", vehicle.get("licencePlate"));
        reservation.add("hardwareId", vehicle.get("hardwareId"));
        reservation.addProperty("hardwareAuth", 1);
        reservation.addProperty("isParkModeEnabled", false);
        reservation.addProperty("currencyCode", "EUR");
        reservation.addProperty("currencySymbol", "€");
        store.array("reservations").add(reservation);
        return reservation;
    }

    /** open: starts the user's reservation; an account with SMS codes must send the code asked for. */
    static Reply open(Store store, JsonObject account, JsonObject reservation, JsonObject body) {
        if (!"RESERVED".equals(Store.str(reservation, "reservationState"))) return Reply.v3Error(400, 10503, "the reservation cannot be opened", "reservation_not_reserved");
        if (Store.str(account, "otpCode") != null) {
            String pin = Store.str(body, "pin");
            String sent = store.sentCodes.get(Store.num(reservation, "reservationId"));
            // 10500 and 10501 send the app to its code step, 10502 is a wrong code (TwoFactorAuthSmsViewModel)
            if (pin == null || pin.isEmpty()) return Reply.v3Error(400, 10500, "a code is needed to open the vehicle", "otp_required");
            if (sent == null) return Reply.v3Error(400, 10501, "no code was requested", "otp_not_requested");
            if (!sent.equals(pin)) return Reply.v3Error(400, 10502, "wrong code", "otp_invalid");
            store.sentCodes.remove(Store.num(reservation, "reservationId"));
        }
        start(store, account.getAsJsonObject("user"), reservation, store.find("vehicles", "carId", Store.num(reservation, "carId")));
        return Reply.json(200, reservation);
    }

    static void start(Store store, JsonObject user, JsonObject reservation, JsonObject vehicle) {
        reservation.addProperty("reservationState", "STARTED");
        reservation.remove("endTime");  // a reservation's end (its time to open) is no end of the rental
        reservation.add("startAddress", vehicle.get("address"));
        reservation.addProperty("startTime", store.now());
        reservation.addProperty("openCallSuccessful", true);
        reservation.addProperty("openCallSuccessfulTime", store.now());
        vehicle.addProperty("reservationState", OPENED);
        user.add("reservationId", reservation.get("reservationId"));
    }

    /**
     * end: the rental ends where the vehicle stands (or at the position sent), inside the business area only;
     * the vehicle is free again, the begun minutes are priced and an open invoice is added.
     */
    static Reply end(Store store, JsonObject account, JsonObject reservation, JsonObject position) {
        if (!running(reservation)) return notRunning();
        JsonObject vehicle = store.find("vehicles", "carId", Store.num(reservation, "carId"));
        double lat = position.has("latitude") ? position.get("latitude").getAsDouble() : vehicle.get("lat").getAsDouble();
        double lon = position.has("longitude") ? position.get("longitude").getAsDouble() : vehicle.get("lon").getAsDouble();
        if (!inBusinessArea(store, lat, lon)) return Reply.v3Error(400, 10802, "the vehicle is outside the business area", "outside_business_area");
        long seconds = store.now() - reservation.get("startTime").getAsLong();
        double cost = Math.round(Math.ceil(seconds / 60.0) * vehicle.get("pricePerMinute").getAsDouble() * 100) / 100.0;
        reservation.addProperty("reservationState", "ENDED");
        reservation.addProperty("endTime", store.now());
        reservation.addProperty("usageTime", seconds);
        reservation.addProperty("cost", cost);
        reservation.add("endAddress", vehicle.get("address"));
        vehicle.addProperty("lat", lat);
        vehicle.addProperty("lon", lon);
        vehicle.addProperty("reservationState", FREE);
        account.getAsJsonObject("user").add("reservationId", null);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceId", store.nextId++);
        invoice.addProperty("invoiceDate", Instant.ofEpochSecond(store.now()).atZone(ZoneOffset.UTC).toLocalDate().toString());
        invoice.addProperty("totalPrice", String.format(java.util.Locale.ROOT, "%.2f", cost));
        invoice.add("currencyCode", reservation.get("currencyCode"));
        invoice.addProperty("status", "OPEN");
        account.getAsJsonArray("invoices").add(invoice);
        return Reply.json(200, reservation);
    }

    /** Inside a polygon of a business-area territory (one without a type) and outside its cut-outs. */
    static boolean inBusinessArea(Store store, double lat, double lon) {
        for (JsonElement e : store.array("territories")) {
            JsonObject territory = e.getAsJsonObject();
            if (Store.str(territory, "type") != null) continue;
            boolean inside = false;
            for (JsonElement polygon : territory.getAsJsonArray("polygons")) {
                if (contains(polygon.getAsJsonObject().getAsJsonArray("coordinates"), lat, lon)) {
                    if (polygon.getAsJsonObject().get("isCutout").getAsBoolean()) return false;
                    inside = true;
                }
            }
            if (inside) return true;
        }
        return false;
    }

    static boolean contains(JsonArray ring, double lat, double lon) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            JsonObject a = ring.get(i).getAsJsonObject(), b = ring.get(j).getAsJsonObject();
            double aLat = a.get("lat").getAsDouble(), aLon = a.get("lon").getAsDouble(), bLat = b.get("lat").getAsDouble(), bLon = b.get("lon").getAsDouble();
            if ((aLat > lat) != (bLat > lat) && lon < (bLon - aLon) * (lat - aLat) / (bLat - aLat) + aLon) inside = !inside;
        }
        return inside;
    }

    /** damage-reports: the report is kept and the vehicle shows the damage from then on. */
    static Reply damageReport(Store store, JsonObject user, JsonObject body) {
        JsonObject vehicle = store.find("vehicles", "carId", Store.num(body, "vehicleId"));
        if (vehicle == null) return Reply.v4Error(422, "validation failed", "vehicleId", "is not a vehicle");
        String description = Store.str(body, "damageDescription");
        if (description == null || description.isBlank()) return Reply.v4Error(422, "validation failed", "damageDescription", "can't be blank");
        JsonObject report = body.deepCopy();
        long id = store.nextId++;
        report.addProperty("damageReportId", id);
        report.add("customerId", user.get("userId"));
        store.damageReports.put(id, report);
        JsonObject damage = new JsonObject();
        damage.addProperty("damageId", id);
        damage.addProperty("damageDescription", description);
        vehicle.getAsJsonArray("damages").add(damage);
        vehicle.addProperty("isDamaged", true);
        vehicle.addProperty("damageDescription", description);
        return Reports.created(report);
    }

    /** directions/{lng,lat;lng,lat...}: a route through the given points, one leg from each point to the next. */
    static Reply directions(String coordinates) {
        String[] points = coordinates.split(";");
        if (points.length < 2) return Reply.v4Error(422, "at least two points are needed", null, null);
        JsonArray legs = new JsonArray();
        for (int i = 1; i < points.length; i++) {
            JsonArray intersections = new JsonArray();
            for (String point : new String[]{points[i - 1], points[i]}) {
                String[] lngLat = point.split(",");
                JsonArray location = new JsonArray();
                location.add(Double.parseDouble(lngLat[0]));
                location.add(Double.parseDouble(lngLat[1]));
                JsonObject intersection = new JsonObject();
                intersection.add("location", location);
                intersections.add(intersection);
            }
            JsonObject step = new JsonObject();
            step.add("intersections", intersections);
            JsonArray steps = new JsonArray();
            steps.add(step);
            JsonObject leg = new JsonObject();
            leg.add("steps", steps);
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonObject directions = new JsonObject();
        directions.add("route", route);
        return Reply.json(200, directions);
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
