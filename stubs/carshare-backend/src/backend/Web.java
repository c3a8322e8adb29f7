// Stand-in for the carshare backend: the web pages configuration.json names (/web/<name>), each a plain
// page with the title and text data.json gives it; the billing page (opened with ?token=) also lists the
// user's ended journeys with their price.
package backend;

import com.google.gson.JsonObject;

import backend.CarshareBackend.Reply;

class Web {
    static Reply page(Store store, String name, String token) {
        // the report templates' baseUrl: the drawing the damage areas are placed on
        if (name.startsWith("templates/")) return Reply.png(drawing());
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

    /** A report template's vehicle seen from above: a 200 x 400 grey body with darker windows. */
    static byte[] drawing() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 200, 400);
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRoundRect(30, 10, 140, 380, 60, 60);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.fillRect(45, 90, 110, 50);
        g.fillRect(45, 280, 110, 40);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
