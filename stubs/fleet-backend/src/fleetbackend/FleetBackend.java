// Stand-in for the fleet backend (the v3 API under /api/prod/v3.02, the v4 API and the directions service under
// /api/v4): a plain local server for the fleet program, answering from data.json and from the requests it gets.
package fleetbackend;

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
 * Starts the stand-in: java -cp out:gson.jar fleetbackend.FleetBackend [data.json] [port]. Listens on 127.0.0.1
 * (port 8090 unless given), the address com.sysarel.fleetapi.BuildConfig.BASE_URL names.
 */
public class FleetBackend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String V3 = "/api/prod/v3.02/";
    static final String V4 = "/api/v4/";

    final Store store;
    final HttpServer server;

    FleetBackend(Store store, HttpServer server) {
        this.store = store;
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        String dataFile = args.length > 0 ? args[0] : "stubs/fleet-backend/data.json";
        if (args.length == 0 && !Files.exists(Paths.get(dataFile))) {
            // started from a module folder (fleet/) rather than the repository's root
            dataFile = "../" + dataFile;
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        FleetBackend backend = start(dataFile, port);
        System.out.println("fleet backend stand-in on http://127.0.0.1:" + backend.server.getAddress().getPort() + " from " + dataFile);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port); stop it with stop(). */
    public static FleetBackend start(String dataFile, int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        FleetBackend backend = new FleetBackend(new Store(data), server);
        server.createContext("/", backend::handle);
        for (String pages : new String[]{"/web/", "/register"}) server.createContext(pages, e -> Pages.serve(backend.store, e));
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Moves the stand-in's clock on: tokens older than their lifetime expire, rentals grow longer. */
    public void later(long seconds) {
        synchronized (store) {
            store.clockOffset += seconds;
        }
    }

    /**
     * Whether the payment provider confirms the cards registered from now on. It confirms none unless this is
     * set: the stand-in cannot check a card with a provider.
     */
    public void confirmCards(boolean confirmed) {
        synchronized (store) {
            store.cardsConfirmed = confirmed;
        }
    }

    /** The customer's user record as the stand-in holds it (a copy), or null for an unknown e-mail. */
    public JsonObject user(String email) {
        synchronized (store) {
            JsonObject account = store.accountByEmail(email);
            return account == null ? null : account.getAsJsonObject("user").deepCopy();
        }
    }

    /** The customer's reservations as the stand-in holds them (copies), e.g. what an ended rental was sent. */
    public JsonArray reservations(String email) {
        synchronized (store) {
            return Rentals.of(store, store.accountByEmail(email).getAsJsonObject("user")).deepCopy();
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (store) {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            reply = Reply.v3Error(500, 500, String.valueOf(e), "unexpected_error");
        }
        byte[] body = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    Reply route(Request r) {
        String path = r.path.toLowerCase().replaceAll("/+$", "") + "/";
        boolean v3 = path.startsWith(V3);
        if (!v3 && !path.startsWith(V4)) return Reply.status(404);
        String[] p = path.substring(v3 ? V3.length() : V4.length()).split("/");
        String call = r.method + " " + (v3 ? "v3 " : "v4 ") + p[0];
        Store.Session session = store.session(r.bearer());
        switch (call) {
            case "POST v3 users":
                if (p.length == 2 && p[1].equals("login")) return Accounts.login(store, r);
                break;
            case "POST v4 auth":
                if (p.length == 2 && p[1].equals("login")) return Accounts.token(store, r.bearer());
                break;
            case "POST v4 customers":
                return Accounts.register(store, r.json());
            case "GET v3 locations":
                return Reply.json(200, store.array("locations"));
            case "GET v3 territories": {
                if (p.length == 1) return Reply.json(200, store.array("territories"));
                // territories/incentives: the territories whose triggers reward the user
                JsonArray incentives = new JsonArray();
                for (JsonElement e : store.array("territories")) {
                    JsonElement triggers = e.getAsJsonObject().get("triggers");
                    if (triggers != null && triggers.isJsonArray() && triggers.getAsJsonArray().size() > 0) incentives.add(e);
                }
                return Reply.json(200, incentives);
            }
            case "GET v3 pointsofinterest":
                return Reply.json(200, store.array("pointsOfInterest"));
            case "GET v3 vehicletypes":
                return Reply.json(200, store.array("vehicleTypes"));
            case "GET v3 vehicles":
                return Rentals.vehicles(store, r, p);
            case "GET v4 languages":
                return Reply.v4(store.array("languages"));
            case "GET v4 rent":
                return Reply.v4(store.array("rentAddonTypes"));
            case "GET v4 config":
                if (p.length == 2) return Reply.v4(store.array("paymentGateways"));
                break;
            case "POST v4 promotion-codes":
                return Accounts.promotionCode(store, Store.str(r.json(), "promotionCode"));
            case "POST v3 logs":
                store.logs.add(r.json());
                return Reply.json(200, Reply.success());
            case "GET v4 directions":
                return Rentals.directions(p.length > 1 ? r.path.substring(r.path.toLowerCase().indexOf("/directions/") + 12) : "");
            default:
        }
        if (session == null || session.expiresAt <= store.now()) {
            return v3 ? Reply.v3Error(401, 401, "the token is missing or has expired", "unauthorized") : Reply.v4Error(401, "unauthorized", null, null);
        }
        JsonObject account = store.accountByUserId(session.userId);
        return v3 ? Rentals.v3(store, account, r, p) : Rentals.v4(store, account, r, p);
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
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                // ISO-8859-1 keeps every byte of a multipart upload; JSON bodies here are ASCII
                this.body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            }
        }

        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            JsonElement element = JsonParser.parseString(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        String authorization() {
            return exchange.getRequestHeaders().getFirst("Authorization");
        }

        String bearer() {
            String auth = authorization();
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            return auth.substring(7).trim();
        }

        Double queryDouble(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        }
    }

    /** An answer: status and JSON body (null = no body). */
    static class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, GSON.toJson(body));
        }

        static Reply status(int status) {
            return new Reply(status, null);
        }

        /** A v4 answer: {"status": "success", "data": ...}. */
        static Reply v4(JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("data", data);
            return json(200, o);
        }

        /** A v4 refusal: status "error", the error and, for a field, its message. */
        static Reply v4Error(int status, String error, String field, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(error);
            o.add("errors", errors);
            if (field != null) {
                JsonObject messages = new JsonObject();
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                list.add(message);
                messages.add(field, list);
                o.add("messages", messages);
            }
            return json(status, o);
        }

        /** A v3 refusal: {"success": false, "code", "error", "key"}. */
        static Reply v3Error(int status, int code, String error, String key) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("code", code);
            o.addProperty("error", error);
            o.addProperty("key", key);
            return json(status, o);
        }

        static JsonObject success() {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        }
    }
}
