// Stand-in for the carshare backend: the web pages configuration.json names (/web/<name>), each a plain
// page with the title and text data.json gives it; the billing page (opened with ?token=) also lists the
// user's ended journeys with their price.
package backend;

import com.google.gson.JsonObject;

import backend.CarshareBackend.Reply;

class Web {
    static Reply page(Store store, String name, String token) {
        JsonObject pages = store.data.getAsJsonObject("webPages");
        JsonObject page = pages == null ? null : pages.getAsJsonObject(name);
        if (page == null) return Reply.status(404);
        CarshareBackend.Session session = token == null ? null : store.sessions.get(token);
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(Store.str(page, "title"))
                + "</title></head><body><h1>" + escape(Store.str(page, "title")) + "</h1><p>" + escape(Store.str(page, "text"))
                + "</p>" + (name.equals("billing") && session != null && session.login != null ? journeys(store, session.login) : "")
                + "</body></html>");
    }

    /** The user's ended journeys, each with its vehicle, end date and price in its city's currency. */
    static String journeys(Store store, String login) {
        StringBuilder list = new StringBuilder("<ul>");
        for (JsonObject journey : store.journeys.values()) {
            if (!login.equals(Store.str(journey, "login")) || !"ENDED".equals(Store.str(journey, "phase"))) continue;
            JsonObject description = store.vehicle(Store.str(journey, "vehicleId")).getAsJsonObject("description");
            JsonObject city = store.byId("cities", Store.str(description, "cityId"));
            list.append("<li>").append(escape(Store.str(journey, "id") + " " + Store.str(description, "name") + " (" + Store.str(description, "plate")
                    + "), " + Store.str(journey, "endDate") + ": " + String.format(java.util.Locale.ROOT, "%.2f", journey.get("price").getAsDouble())
                    + " " + Store.str(city, "currencyCode"))).append("</li>");
        }
        return list.append("</ul>").toString();
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
