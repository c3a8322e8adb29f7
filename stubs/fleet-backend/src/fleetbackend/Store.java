// Stand-in for the fleet backend: its state. It starts from data.json and changes with the requests
// (tokens, customers, reservations and vehicles, payment methods, consents, damage reports, invoices, logs).
package fleetbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {
    final JsonObject data;
    /** token -> session; v3 tokens come from users/login, v4 tokens from auth/login */
    final Map<String, Session> sessions = new HashMap<>();
    /** reservation id -> the one-time code sent for opening it */
    final Map<Integer, String> sentCodes = new HashMap<>();
    /** damage report id -> report */
    final Map<Long, JsonObject> damageReports = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>();
    long clockOffset;
    boolean cardsConfirmed;
    int nextId = 20000;

    Store(JsonObject data) {
        this.data = data;
        // a reservation of the data waiting to be opened was made as the stand-in starts, for the default time
        for (JsonElement e : array("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if ("RESERVED".equals(str(r, "reservationState")) && !r.has("startTime")) {
                r.addProperty("startTime", now());
                r.addProperty("endTime", now() + Reserving.DEFAULT_SECONDS);
            }
        }
    }

    /** The stand-in's clock, in epoch seconds. */
    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String issue(int userId, boolean v4) {
        String token = token();
        sessions.put(token, new Session(userId, v4, now() + integer("tokenLifetimeSeconds", 3600)));
        return token;
    }

    Session session(String token) {
        return token == null ? null : sessions.get(token);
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

    static Integer num(JsonObject o, String name) {
        JsonElement element = o == null ? null : o.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsInt();
    }

    /** The entry of the named array whose field equals value (string form), or null. */
    JsonObject find(String arrayName, String field, Object value) {
        for (JsonElement e : array(arrayName)) {
            if (e.isJsonObject() && String.valueOf(value).equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject accountByUserId(int userId) {
        for (JsonElement e : array("accounts")) {
            if (Integer.valueOf(userId).equals(num(e.getAsJsonObject().getAsJsonObject("user"), "userId"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject accountByEmail(String email) {
        for (JsonElement e : array("accounts")) {
            if (email != null && email.equalsIgnoreCase(str(e.getAsJsonObject().getAsJsonObject("user"), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A token's owner and expiry (epoch seconds on the stand-in's clock). */
    static class Session {
        final int userId;
        final boolean v4;
        final long expiresAt;

        Session(int userId, boolean v4, long expiresAt) {
            this.userId = userId;
            this.v4 = v4;
            this.expiresAt = expiresAt;
        }
    }
}
