// Stand-in for the fleet backend: the v3 user detail that the app's older requests read (users/{userId}).
package fleetbackend;

import com.google.gson.JsonObject;

import fleetbackend.FleetBackend.Reply;

class Users {
    /** users/{userId}: the signed-in user with the server's time (in seconds), as the sign-in answers it. */
    static Reply detail(Store store, JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.addProperty("currentTime", store.now());
        return Reply.json(200, answer);
    }
}
