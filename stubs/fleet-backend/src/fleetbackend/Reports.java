// Stand-in for the fleet backend: the answers to reports on a vehicle's state (a new damage report and its
// images are answered as created) and the pictures of the parked vehicle a rider sends after a rental.
package fleetbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import fleetbackend.FleetBackend.Reply;

class Reports {
    /** A v4 creation: status "created" with the new resource. */
    static Reply created(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "created");
        o.add("data", data);
        return Reply.json(201, o);
    }

    /**
     * reservations/{id}/pictures: the pictures (Base64 JPEG) of the vehicle parked at the end of the user's
     * rental are kept with the ended reservation; a rental not ended, or a body without a picture, is refused.
     */
    static Reply afterRentalPictures(Store store, JsonObject user, String id, JsonObject body) {
        JsonObject reservation = Rentals.reservation(store, user, id);
        if (reservation == null) return Reply.v3Error(404, 404, "no such reservation", "reservation_not_found");
        if (!"ENDED".equals(Store.str(reservation, "reservationState"))) {
            return Reply.v3Error(400, 400, "the rental has not ended", "reservation_not_ended");
        }
        JsonElement pictures = body == null ? null : body.get("afterRentalPictures");
        int count = 0;
        if (pictures != null && pictures.isJsonArray()) {
            for (JsonElement picture : pictures.getAsJsonArray()) {
                byte[] jpeg;
                try {
                    jpeg = Base64.getDecoder().decode(picture.getAsString());
                } catch (IllegalArgumentException e) {
                    jpeg = new byte[0];
                }
                if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
                    return Reply.v3Error(422, 422, "a picture is no JPEG", "picture_invalid");
                }
                count++;
            }
        }
        if (count == 0) return Reply.v3Error(422, 422, "no picture sent", "picture_missing");
        reservation.addProperty("afterRentalPictures", count);
        return Reply.json(200, reservation);
    }
}
