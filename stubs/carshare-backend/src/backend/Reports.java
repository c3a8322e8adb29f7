// Stand-in for the carshare backend: damage and cleanliness reports, their items, the pictures' upload
// places, and the uploads themselves (kept as byte counts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.CarshareBackend.Reply;
import backend.CarshareBackend.Request;

class Reports {
    /** reports, reports/{id}, reports/{id}/items[/{itemId}], reports/trip/{tripId}, reports/vehicles/{id}/items */
    static Reply route(Store store, String baseUrl, String login, String m, String[] p, Request r) {
        int n = p.length;
        if (m.equals("POST") && n == 1) {
            JsonObject report = r.json().deepCopy();
            if (!report.has("vehicleId") || report.get("vehicleId").isJsonNull()) return Reply.error(400, "missingParameter", "vehicleId");
            report.addProperty("id", store.newId("R"));
            report.addProperty("userId", Store.str(store.account(login).getAsJsonObject("user"), "id"));
            report.addProperty("creationDate", Store.now());
            if (!report.has("items") || report.get("items").isJsonNull()) report.add("items", new JsonArray());
            report.addProperty("login", login);
            store.reports.put(Store.str(report, "id"), report);
            return Reply.json(200, Scheduling.shown(report));
        }
        if (m.equals("GET") && n == 3 && p[1].equals("trip")) {
            JsonArray found = new JsonArray();
            for (JsonObject report : store.reports.values()) {
                if (login.equals(Store.str(report, "login")) && p[2].equals(Store.str(report, "tripId"))) found.add(Scheduling.shown(report));
            }
            return Reply.json(200, found);
        }
        if (m.equals("GET") && n == 4 && p[1].equals("vehicles") && p[3].equals("items")) {
            JsonArray active = new JsonArray();
            for (JsonElement e : store.array("vehicleDamages")) {
                if (p[2].equals(Store.str(e.getAsJsonObject(), "vehicleId"))) active.add(activeItem(e.getAsJsonObject()));
            }
            for (JsonObject report : store.reports.values()) {
                if (!p[2].equals(Store.str(report, "vehicleId"))) continue;
                for (JsonElement item : report.getAsJsonArray("items")) active.add(activeItem(item.getAsJsonObject()));
            }
            return Reply.json(200, active);
        }
        JsonObject report = n >= 2 ? store.reports.get(p[1]) : null;
        if (report == null || !login.equals(Store.str(report, "login"))) return Reply.status(404);
        if (m.equals("GET") && n == 2) return Reply.json(200, Scheduling.shown(report));
        if (m.equals("POST") && n == 3 && p[2].equals("items")) {
            JsonObject item = r.json().deepCopy();
            String id = store.newId("I");
            item.addProperty("id", id);
            item.addProperty("creationDate", Store.now());
            item.addProperty("uploadUrl", baseUrl + "/uploads/" + id);
            item.addProperty("fileUrl", baseUrl + "/uploads/" + id);
            if (item.has("itemComments") && item.get("itemComments").isJsonArray()) {
                for (JsonElement comment : item.getAsJsonArray("itemComments")) comment.getAsJsonObject().addProperty("id", store.newId("C"));
            }
            report.getAsJsonArray("items").add(item);
            return Reply.json(200, item);
        }
        if (m.equals("DELETE") && n == 4 && p[2].equals("items")) {
            JsonArray items = report.getAsJsonArray("items");
            for (int i = 0; i < items.size(); i++) {
                if (p[3].equals(Store.str(items.get(i).getAsJsonObject(), "id"))) {
                    items.remove(i);
                    return Reply.json(200, Scheduling.shown(report));
                }
            }
            return Reply.status(404);
        }
        return Reply.status(404);
    }

    static JsonObject activeItem(JsonObject item) {
        JsonObject active = new JsonObject();
        for (String field : new String[]{"id", "fleetId", "severity", "creationDate", "area", "fileUrl"}) {
            if (item.has(field)) active.add(field, item.get(field));
        }
        if (item.has("itemComments")) active.add("swgItemComments", item.get("itemComments"));
        return active;
    }

    /** vehicles/{vehicleId}/journeys/{journeyId}/reports: one upload place per picture category. */
    static Reply tripPictures(Store store, String baseUrl, String login, String vehicleId, String journeyId, JsonObject details) {
        JsonObject journey = store.journeys.get(journeyId);
        if (journey == null || !login.equals(Store.str(journey, "login")) || !vehicleId.equals(Store.str(journey, "vehicleId"))) return Reply.status(404);
        JsonArray items = new JsonArray();
        JsonElement categories = details.get("categories");
        if (categories != null && categories.isJsonArray()) {
            for (JsonElement category : categories.getAsJsonArray()) {
                long id = store.nextId++;
                JsonObject upload = new JsonObject();
                upload.addProperty("id", category.isJsonPrimitive() ? category.getAsLong() : id);
                upload.addProperty("url", baseUrl + "/uploads/P" + id);
                upload.addProperty("token", Store.token());
                items.add(upload);
            }
        }
        return Reply.json(200, items);
    }

    /** PUT or POST to an upload place keeps the number of bytes received; GET tells it back. */
    static Reply upload(Store store, String id, Request r) {
        if (r.method.equals("PUT") || r.method.equals("POST")) {
            store.uploads.put(id, r.body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1).length);
            return Reply.status(200);
        }
        Integer size = store.uploads.get(id);
        if (size == null) return Reply.status(404);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("bytes", size);
        return Reply.json(200, info);
    }
}
