/*
 * Tests password sign-in and token refresh through AuthSession against a local backend stub that
 * serves a JSON data file on port 8089. setUp starts the stub and initialises Realm. It then sets
 * AuthSession's static configuration and identity URL before it builds the session, so every call
 * goes to the stub. The signIn helper issues a synchronous password-grant request with the
 * session's client fields. The refresh test puts the tokens from that request into the session as
 * expired credentials, then checks both the session and the Realm row after refreshIfExpired.
 */
package app.core;

import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in and token refresh through AuthSession's identity client against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthSessionTest {
    HttpServer server;
    AuthSession session;

    @Before
    public void setUp() throws Exception {
        // The stub listens on 8089, so every URL given below must use that port.
        server = backend.CarshareBackend.start("../stubs/carshare-backend/data.json", 8089);
        Realm.init(RuntimeEnvironment.getApplication());
        AuthSession.apiConfiguration = new ApiConfiguration(new ApiConfiguration.Builder()
                .customerClientId("carshare-customer").customerClientSecret("customer-secret")
                .customerScope("secure").customerApiKey("customer-api-key"));
        AuthSession.apiBaseUrl = "http://127.0.0.1:8089/identity/token/";
        // Starts with an empty password-grant credential; a real token is fetched per test through
        // signIn.
        session = new AuthSession(new VlgCredentials(null, VlgCredentials.GRANTTYPE.Password, 0, "", ""), "http://127.0.0.1:8089/");
    }

    @After
    public void tearDown() {
        // the in-memory database outlives the test: the next one starts with no stored sign-in
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.delete(CredentialsEntity.class));
        }
        // A delay of 0 stops the server at once, so the next test can bind port 8089 again.
        server.stop(0);
    }

    /**
     * Runs the Retrofit call synchronously on the test thread and returns the whole Response, so
     * callers can check the HTTP status as well as the body.
     */
    Response<SwgApiToken> signIn(String password) throws Exception {
        return session.getIdentityApi().getNewAccessToken("driver@example.com", password, session.scope,
                session.clientId, session.clientSecret, session.grantType, null, null).execute();
    }

    @Test
    public void signInTakesOnlyTheRightPassword() throws Exception {
        // The wrong password comes first, so the 200 also shows that an earlier refused attempt
        // does not block a later correct one.
        assertEquals(401, signIn("wrong").code());
        assertEquals(200, signIn("Drive-2026").code());
    }

    @Test
    public void refreshReplacesBothTokens() throws Exception {
        SwgApiToken token = signIn("Drive-2026").body();
        // A validity of -1 puts the token in the past, so refreshIfExpired is expected to replace
        // it.
        session.credentials = new VlgCredentials("driver@example.com", VlgCredentials.GRANTTYPE.Password,
                -1, token.getAccessToken(), token.getRefreshToken());

        AuthSession.refreshIfExpired(session);
        assertNotEquals(token.getAccessToken(), session.credentials.getAccesstoken());
        assertNotEquals(token.getRefreshToken(), session.credentials.getRefreshToken());
        assertTrue(session.credentials.getTokenvalidity().isAfterNow());
        // The refreshed access token must also be stored under the login's Realm row, which
        // tearDown deletes again.
        assertEquals(session.credentials.getAccesstoken(),
                RealmUtils.findFirst(CredentialsEntity.class, "login", "driver@example.com").getAccessToken());
    }
}
