// Stand-in for the carshare backend: the identity endpoint (guest, password, refresh and two-factor tokens).
// Answers follow the app's AuthCallback contract: 200 with a token; a refusal body with url and sessionId
// asks for a second factor; 403 refuses the account here; 400/401 a wrong login, password or code.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Identity {
    static CarshareBackend.Reply token(Store store, String baseUrl, Map<String, String> form) {
        String grantType = form.getOrDefault("grant_type", "");
        if (!knownClient(store, form.get("client_id"), form.get("client_secret"))) {
            return CarshareBackend.Reply.error(401, "invalid_client", "unknown client");
        }
        switch (grantType) {
            case "client_credentials":
                return issue(store, null);
            case "password": {
                JsonObject account = store.account(form.get("username"));
                if (account == null || !String.valueOf(form.get("password")).equals(Store.str(account, "password"))) {
                    return CarshareBackend.Reply.error(401, "invalid_grant", "wrong login or password");
                }
                if (account.has("blocked") && account.get("blocked").getAsBoolean()) {
                    return CarshareBackend.Reply.error(403, "access_denied", "account may not sign in");
                }
                if (Store.str(account, "twoFactorCode") != null) {
                    String sessionId = Store.token();
                    store.challenges.put(sessionId, Store.str(account, "login"));
                    JsonObject challenge = new JsonObject();
                    challenge.addProperty("code", "twoFactorAuthenticationRequired");
                    challenge.addProperty("message", "a code was sent to the account's phone");
                    challenge.addProperty("url", baseUrl + "/identity/challenge");
                    challenge.addProperty("sessionId", sessionId);
                    return CarshareBackend.Reply.json(401, challenge);
                }
                return issue(store, Store.str(account, "login"));
            }
            case "refresh_token": {
                String refresh = form.get("refresh_token");
                for (Map.Entry<String, CarshareBackend.Session> e : store.sessions.entrySet()) {
                    if (refresh != null && refresh.equals(e.getValue().refreshToken)) {
                        String login = e.getValue().login;
                        store.sessions.remove(e.getKey());
                        return issue(store, login);
                    }
                }
                return CarshareBackend.Reply.error(400, "invalid_grant", "unknown refresh token");
            }
            default:
                return CarshareBackend.Reply.error(400, "unsupported_grant_type", grantType);
        }
    }

    static CarshareBackend.Reply challenge(Store store, Map<String, String> form) {
        String login = store.challenges.get(form.get("session_id"));
        if (login == null) {
            return CarshareBackend.Reply.error(400, "invalid_request", "unknown challenge session");
        }
        JsonObject account = store.account(login);
        if (!String.valueOf(form.get("code")).equals(Store.str(account, "twoFactorCode"))) {
            return CarshareBackend.Reply.error(401, "invalid_grant", "wrong code");
        }
        store.challenges.remove(form.get("session_id"));
        return issue(store, login);
    }

    static boolean knownClient(Store store, String id, String secret) {
        for (JsonElement e : store.array("clients")) {
            JsonObject client = e.getAsJsonObject();
            if (String.valueOf(id).equals(Store.str(client, "clientId")) && String.valueOf(secret).equals(Store.str(client, "clientSecret"))) return true;
        }
        return false;
    }

    static CarshareBackend.Reply issue(Store store, String login) {
        String access = Store.token();
        String refresh = Store.token();
        store.sessions.put(access, new CarshareBackend.Session(login, refresh));
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("expires_in", store.integer("tokenLifetimeSeconds", 3600));
        token.addProperty("token_type", "bearer");
        return CarshareBackend.Reply.json(200, token);
    }
}
