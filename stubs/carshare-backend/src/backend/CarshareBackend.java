// Stand-in for the carshare backend (identity, anonymous and secure APIs, web pages, remote configuration):
// a plain local server for the carshare program, answering from data.json and from the requests it gets.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the stand-in: java -cp out:gson.jar backend.CarshareBackend [data.json] [port]. Listens on 127.0.0.1
 * (port 8089 unless given), the address res/raw/configuration.json names.
 */
public class CarshareBackend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    final String baseUrl;

    CarshareBackend(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    public static void main(String[] args) throws IOException {
        String dataFile = args.length > 0 ? args[0] : "stubs/carshare-backend/data.json";
        if (args.length == 0 && !Files.exists(Paths.get(dataFile))) {
            // started from a module folder (carshare/) rather than the repository's root
            dataFile = "../" + dataFile;
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        HttpServer server = start(dataFile, port);
        System.out.println("carshare backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + " from " + dataFile);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port) and returns it; stop it with server.stop(0).
     */
    public static HttpServer start(String dataFile, int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        CarshareBackend backend = new CarshareBackend(new Store(data), "http://127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (store) {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "unexpectedError");
            error.addProperty("message", String.valueOf(e));
            reply = Reply.json(500, error);
        }
        byte[] body = reply.body == null ? new byte[0] : reply.body.getBytes(reply.contentType.startsWith("image/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    Reply route(Request r) {
        String path = r.path.replaceAll("/+$", "");
        if (path.equals("/identity/token")) {
            return Identity.token(store, baseUrl, r.form());
        }
        if (path.equals("/identity/challenge")) {
            return Identity.challenge(store, r.form());
        }
        if (path.equals("/configuration/remote")) {
            JsonElement remote = store.data.get("remoteConfiguration");
            return remote == null || remote.isJsonNull() ? Reply.status(404) : Reply.json(200, remote);
        }
        if (path.startsWith("/web/")) {
            return Web.page(store, path.substring(5), r.query.get("token"));
        }
        if (path.startsWith("/geocoding/v5/mapbox.places/") && path.endsWith(".json")) {
            return Geo.places(store, path.substring(28, path.length() - 5), r.query);
        }
        if (path.startsWith("/box/")) {
            return Journeys.box(store, path.substring(5).split("/"), r);
        }
        if (path.startsWith("/uploads/")) {
            return Reports.upload(store, path.substring(9), r);
        }
        boolean secure = path.startsWith("/secure/");
        if (!secure && !path.startsWith("/anonymous/")) {
            return Reply.status(404);
        }
        Session session = store.sessions.get(r.bearer());
        if (session == null || (secure && session.login == null)) {
            return Reply.status(401);
        }
        String[] p = path.substring(secure ? 8 : 11).split("/");
        return Api.route(store, baseUrl, session, r, p);
    }

    /** An HTTP request: method, path, query, headers and body. */
    static class Request {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            try (InputStream in = exchange.getRequestBody()) {
                this.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.put(key, value);
            }
        }

        Map<String, String> form() {
            Map<String, String> form = new HashMap<>();
            parseForm(body, form);
            return form;
        }

        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        JsonElement jsonElement() {
            return body == null || body.isBlank() ? null : JsonParser.parseString(body);
        }

        String bearer() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null) return null;
            int space = auth.indexOf(' ');
            return space < 0 ? auth : auth.substring(space + 1).trim();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        Double queryDouble(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        }
    }

    /** An answer: status, content type and body (null = no body). */
    static class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body));
        }

        static Reply status(int status) {
            return new Reply(status, "application/json; charset=utf-8", null);
        }

        static Reply error(int status, String code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            return json(status, error);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html);
        }

        /** A PNG picture (its bytes held one a char). */
        static Reply png(byte[] png) {
            return new Reply(200, "image/png", new String(png, StandardCharsets.ISO_8859_1));
        }
    }

    /** A token's owner: a user's login, or null for a guest. */
    static class Session {
        final String login;
        final String refreshToken;

        Session(String login, String refreshToken) {
            this.login = login;
            this.refreshToken = refreshToken;
        }
    }
}
