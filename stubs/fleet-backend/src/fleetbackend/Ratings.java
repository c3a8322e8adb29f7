// Stand-in for the fleet backend: the rider's star rating of an ended rental (reservations/{id}/rating).
package fleetbackend;

import com.google.gson.JsonObject;

import fleetbackend.FleetBackend.Reply;

class Ratings {
    /** reservations/{id}/rating: one to five stars for the user's ended rental, kept with it; others are refused. */
    static Reply rate(Store store, JsonObject user, String id, JsonObject body) {
        JsonObject reservation = Rentals.reservation(store, user, id);
        if (reservation == null) return Reply.v3Error(404, 404, "no such reservation", "reservation_not_found");
        if (!"ENDED".equals(Store.str(reservation, "reservationState"))) {
            return Reply.v3Error(400, 400, "the rental has not ended", "reservation_not_ended");
        }
        Integer star = Store.num(body, "star");
        if (star == null || star < 1 || star > 5) return Reply.v3Error(422, 422, "a rating is one to five stars", "rating_invalid");
        reservation.addProperty("rating", star);
        return Reply.json(200, reservation);
    }
}
