// Stand-in for the fleet backend's web pages (profile, help, safety instructions, support, registration) that the
// app's web panel loads from the addresses its strings name: each page from data.json's "webPages", by its path.
package fleetbackend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class Pages {
    private Pages() {
    }

    static void serve(Store store, HttpExchange exchange) throws IOException {
        JsonObject page;
        synchronized (store) {
            page = "GET".equals(exchange.getRequestMethod()) ? store.find("webPages", "path", exchange.getRequestURI().getPath()) : null;
        }
        byte[] body = page == null ? new byte[0] : ("<!DOCTYPE html><html><head><title>" + Store.str(page, "title")
                + "</title></head><body><h1>" + Store.str(page, "title") + "</h1><p>" + Store.str(page, "text")
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
