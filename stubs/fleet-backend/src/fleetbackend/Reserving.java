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
        Reply refused = Rentals.refusal(user, vehicle);
        if (refused != null) return refused;
        long seconds = body.has("duration") ? body.get("duration").getAsLong() : DEFAULT_SECONDS;
        JsonObject reservation = Rentals.newReservation(store, user, vehicle);
        reservation.addProperty("reservationState", "RESERVED");
        reservation.add("startAddress", vehicle.get("address"));
        reservation.addProperty("startTime", store.now());
        reservation.addProperty("endTime", store.now() + seconds);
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
