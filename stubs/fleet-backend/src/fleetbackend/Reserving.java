// Stand-in for the fleet backend: reserving a free vehicle (users/{userId}/reservations) and cancelling the
// reservation before it is opened. The reservation waits to be opened until its time is up; the vehicle is
// reserved for the user meanwhile.
package fleetbackend;

import com.google.gson.JsonObject;

import fleetbackend.FleetBackend.Reply;

class Reserving {
    /** How long a reservation holds the vehicle when the app sends no duration. */
    static final long DEFAULT_SECONDS = 15 * 60;

    /**
     * users/{userId}/reservations {carId, duration}: a free vehicle, for a user with a payment method and no
     * reservation or rental of their own; it ends (endTime) the given seconds from now.
     */
    static Reply create(Store store, JsonObject account, JsonObject body) {
        JsonObject user = account.getAsJsonObject("user");
        JsonObject vehicle = store.find("vehicles", "carId", Store.num(body, "carId"));
        if (vehicle == null) return Reply.v3Error(404, 404, "no such vehicle", "vehicle_not_found");
        if (Store.num(vehicle, "reservationState") != Rentals.FREE) return Reply.v3Error(409, 10401, "the vehicle is not available", "vehicle_not_available");
        if (Store.num(user, "reservationId") != null) return Reply.v3Error(409, 10402, "a reservation is already running", "reservation_already_running");
        if (user.getAsJsonArray("paymentMethods").size() == 0) return Reply.v3Error(400, 10301, "no payment method", "payment_method_missing");
        long seconds = body.has("duration") ? body.get("duration").getAsLong() : DEFAULT_SECONDS;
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
        reservation.addProperty("reservationState", "RESERVED");
        reservation.add("startAddress", vehicle.get("address"));
        reservation.addProperty("startTime", store.now());
        reservation.addProperty("endTime", store.now() + seconds);
        store.array("reservations").add(reservation);
        vehicle.addProperty("reservationState", Rentals.RESERVED);
        user.add("reservationId", reservation.get("reservationId"));
        return Reply.json(200, reservation);
    }

    /** end of a reservation not yet opened: it is cancelled, free of charge, and the vehicle is free again. */
    static Reply cancel(Store store, JsonObject account, JsonObject reservation) {
        reservation.addProperty("reservationState", "CANCELLED");
        reservation.addProperty("endTime", store.now());
        reservation.addProperty("cost", 0);
        store.find("vehicles", "carId", Store.num(reservation, "carId")).addProperty("reservationState", Rentals.FREE);
        account.getAsJsonObject("user").add("reservationId", null);
        return Reply.json(200, reservation);
    }
}
