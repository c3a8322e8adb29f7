// Stand-in for the fleet backend: sign-in (v3 login with an e-mailed code, the v4 token and its refresh),
// registration of customers, promotion codes, payment methods, accepted terms and identity verification.
package fleetbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import fleetbackend.FleetBackend.Reply;
import fleetbackend.FleetBackend.Request;

class Accounts {
    /** The code the app reads as "a code was sent by e-mail" (TwoFactorAuthEmailViewModel). */
    static final int MFA_REQUIRED = 900001;

    /**
     * users/login: Basic e-mail and password, and the e-mailed code ("mfa-token") where the account has one.
     * Without the code the answer says a code was sent; with it, the user and a v3 access token.
     */
    static Reply login(Store store, Request r) {
        String auth = r.authorization();
        String[] credentials = new String[0];
        if (auth != null && auth.startsWith("Basic ")) {
            credentials = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        }
        JsonObject account = credentials.length == 2 ? store.accountByEmail(credentials[0]) : null;
        if (account == null || !credentials[1].equals(Store.str(account, "password"))) {
            return Reply.v3Error(401, 401, "wrong e-mail or password", "invalid_credentials");
        }
        JsonObject user = account.getAsJsonObject("user");
        if (user.has("isBlocked") && user.get("isBlocked").getAsBoolean()) {
            return Reply.v3Error(403, 403, "the account is blocked", "user_blocked");
        }
        String code = Store.str(account, "mfaCode");
        String given = Store.str(r.json(), "mfa-token");
        if (code != null && (given == null || given.isEmpty())) {
            JsonObject sent = new JsonObject();
            sent.addProperty("code", MFA_REQUIRED);
            sent.addProperty("error", "a code was sent to " + Store.str(user, "email"));
            sent.addProperty("key", "mfa_required");
            return Reply.json(200, sent);
        }
        if (code != null && !code.equals(given)) {
            return Reply.v3Error(400, MFA_REQUIRED + 1, "wrong code", "mfa_invalid");
        }
        JsonObject answer = user.deepCopy();
        answer.addProperty("accessToken", store.issue(Store.num(user, "userId"), false));
        answer.addProperty("currentTime", store.now());
        return Reply.json(200, answer);
    }

    /** auth/login: a known token (also an expired one) is exchanged for a new v4 token; a v4 token is used up. */
    static Reply token(Store store, String bearer) {
        Store.Session session = store.session(bearer);
        if (session == null) return Reply.v4Error(401, "unknown token", null, null);
        if (session.v4) store.sessions.remove(bearer);
        JsonObject auth = new JsonObject();
        auth.addProperty("token", store.issue(session.userId, true));
        return Reply.v4(auth);
    }

    /** customers: a new account from RegistrationData; its first sign-in asks for the e-mailed code. */
    static Reply register(Store store, JsonObject body) {
        String email = Store.str(body, "email");
        String password = Store.str(body, "password");
        String promotionCode = Store.str(body, "promotionCode");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.v4Error(422, "validation failed", "email", "is not a valid e-mail address");
        if (store.accountByEmail(email) != null) return Reply.v4Error(422, "validation failed", "email", "has already been taken");
        if (password == null || password.length() < 8) return Reply.v4Error(422, "validation failed", "password", "is too short (at least 8 characters)");
        if (promotionCode != null && !promotionCode.isEmpty() && store.find("promotionCodes", "promotionCode", promotionCode) == null) {
            return Reply.v4Error(422, "validation failed", "promotionCode", "is not valid");
        }
        int userId = store.nextId++;
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("userReference", "C-" + userId);
        // the registration asks no name: it stays empty until the customer gives one
        user.addProperty("firstName", "");
        user.addProperty("lastName", "");
        user.addProperty("email", email);
        user.addProperty("locationId", Store.str(body, "locationId"));
        user.addProperty("languageId", Store.str(body, "languageId"));
        user.addProperty("isActive", true);
        user.addProperty("isBlocked", false);
        user.addProperty("isDriverLicenceVerified", false);
        user.addProperty("verificationStates", "video_verification_not_enrolled");
        user.add("addresses", new JsonArray());
        user.add("paymentMethods", new JsonArray());
        user.add("customerConsents", new JsonArray());
        JsonObject account = new JsonObject();
        account.addProperty("password", password);
        account.addProperty("mfaCode", Store.str(store.data, "newCustomerMfaCode"));
        account.add("user", user);
        account.add("invoices", new JsonArray());
        store.array("accounts").add(account);
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", userId);
        customer.addProperty("customerReference", "C-" + userId);
        customer.addProperty("email", email);
        customer.add("locationId", body.get("locationId"));
        customer.add("languageId", body.get("languageId"));
        customer.addProperty("isActive", true);
        customer.addProperty("isBlocked", false);
        customer.addProperty("isDriverLicenseVerified", false);
        return Reply.v4(customer);
    }

    static Reply promotionCode(Store store, String code) {
        JsonObject found = store.find("promotionCodes", "promotionCode", code);
        JsonObject answer = found == null ? new JsonObject() : found.deepCopy();
        answer.remove("promotionCode");
        answer.addProperty("valid", found != null);
        return Reply.v4(answer);
    }

    /** payment-methods: registered only when the provider confirmed the card (see FleetBackend.confirmCards). */
    static Reply addPaymentMethod(Store store, JsonObject account, JsonObject body) {
        if (store.find("paymentGateways", "id", Store.num(body, "gatewayId")) == null) {
            return Reply.v4Error(422, "validation failed", "gatewayId", "is not a payment gateway");
        }
        if (!store.cardsConfirmed) {
            return Reply.v4Error(402, "payment method refused", "token", "the payment provider did not confirm the card");
        }
        JsonArray methods = account.getAsJsonObject("user").getAsJsonArray("paymentMethods");
        JsonObject method = body.deepCopy();
        method.addProperty("id", store.nextId++);
        method.add("customerId", account.getAsJsonObject("user").get("userId"));
        method.addProperty("isDefault", methods.size() == 0 ? 1 : 0);
        methods.add(method);
        return Reply.v4(method);
    }

    /** locations/{id}/terms/{version}/accept: only the location's latest terms version can be accepted. */
    static Reply acceptTerms(Store store, JsonObject account, String locationId, String templateVersionId) {
        JsonObject location = store.find("locations", "locationId", locationId);
        if (location == null) return Reply.v3Error(404, 404, "unknown location", "location_not_found");
        for (JsonElement e : location.getAsJsonArray("latestTerms")) {
            JsonObject terms = e.getAsJsonObject();
            if (!templateVersionId.equals(Store.str(terms, "templateVersionId"))) continue;
            JsonObject consent = new JsonObject();
            consent.addProperty("customerConsentId", String.valueOf(store.nextId++));
            consent.addProperty("customerConsentCreatedAt", store.now());
            consent.addProperty("customerConsentLocationId", locationId);
            consent.addProperty("termsReleaseId", Store.str(terms, "termsReleaseId"));
            consent.addProperty("templateVersionId", templateVersionId);
            consent.addProperty("templateVersionContent", Store.str(terms, "content"));
            consent.addProperty("templateVersionLanguageCode", Store.str(terms, "templateLanguageCode"));
            consent.addProperty("templateVersionLanguageId", Store.str(terms, "templateLanguageId"));
            consent.addProperty("frontendUrl", Store.str(terms, "frontendUrl"));
            account.getAsJsonObject("user").getAsJsonArray("customerConsents").add(consent);
            return Reply.json(200, Reply.success());
        }
        return Reply.v3Error(400, 400, "not the location's current terms", "terms_outdated");
    }

    /**
     * verifications: the scan reference of the identity check. The stand-in has no Ixrerex server to ask about the
     * scan: a handed-in reference passes (the scan stand-in ends with one only where a test set it), and the
     * account's licence is then verified.
     */
    static Reply verification(JsonObject account, JsonObject body) {
        String reference = Store.str(body, "ixrerexIdScanReference");
        if (reference == null || reference.isEmpty()) return Reply.v3Error(400, 400, "no scan reference", "verification_reference_missing");
        account.getAsJsonObject("user").addProperty("verificationStates", "video_verification_approved");
        account.getAsJsonObject("user").addProperty("isDriverLicenceVerified", true);
        JsonObject answer = Reply.success();
        answer.addProperty("message", "verification " + reference + " accepted");
        return Reply.json(200, answer);
    }
}
