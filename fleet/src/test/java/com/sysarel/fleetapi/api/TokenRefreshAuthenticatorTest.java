/*
 * Calls TokenRefreshAuthenticator.authenticate directly with hand-built OkHttp 401 responses. The
 * AuthService is replaced by a lambda that counts logins and returns a BaseResponse holding an
 * Auth with the chosen token. The cases pin down when a request is repeated: once per request,
 * never for the login path itself, and not when the login answer has no token. A successful
 * refresh stores the token in ApiConfiguration, so clearToken resets it after each test.
 */
package com.sysarel.fleetapi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.model.Auth;
import com.sysarel.fleetapi.model.base.BaseResponse;
import com.sysarel.fleetapi.repository.AuthRepository;
import com.sysarel.fleetapi.service.AuthService;
import io.reactivex.Single;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;

public class TokenRefreshAuthenticatorTest {

    private final AtomicInteger logins = new AtomicInteger();

    /**
     * AuthRepository wraps the counting service, and the authenticator receives it through a
     * supplier lambda. A null newToken builds an Auth with no token.
     */
    private TokenRefreshAuthenticator authenticator(String newToken) {
        AuthService service = () -> {
            logins.incrementAndGet();
            return Single.just(new BaseResponse<>(null, null, null, new Auth(newToken)));
        };
        AuthRepository repository = new AuthRepository(service);
        return new TokenRefreshAuthenticator(() -> repository);
    }

    /**
     * priorResponse chains responses as OkHttp does for follow-ups; a non-null prior marks this
     * 401 as the answer to a request that was already repeated.
     */
    private static Response unauthorized(Request request, Response prior) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
                .priorResponse(prior).build();
    }

    private static Request request(String url) {
        return new Request.Builder().url(url).header("Authorization", "Bearer old").build();
    }

    @After
    public void clearToken() {
        ApiConfiguration.INSTANCE.clearAuthentication();
    }

    @Test
    public void a401IsRepeatedOnceWithTheNewToken() {
        Request request = request("http://127.0.0.1/api/v4/users/me");
        Request retried = authenticator("fresh").authenticate(null, unauthorized(request, null));
        assertEquals("Bearer fresh", retried.header("Authorization"));
        assertEquals(request.url(), retried.url());
        assertEquals("fresh", ApiConfiguration.INSTANCE.getAuthenticationToken(null));
        // One refresh costs exactly one login call, and the retried request keeps the original URL
        // with the new bearer token.
        assertEquals(1, logins.get());
    }

    @Test
    public void aRepeatedRequestFailingAgainIsGivenUp() {
        Request request = request("http://127.0.0.1/api/v4/users/me");
        Response second = unauthorized(request, unauthorized(request, null));
        assertNull(authenticator("fresh").authenticate(null, second));
        // The login count stays at zero, so the decision to give up is made from the prior
        // response before any refresh.
        assertEquals(0, logins.get());
    }

    @Test
    public void theLoginItselfIsNotRefreshed() {
        Request login = request("http://127.0.0.1/api/v4/auth/login");
        // A 401 on the login path gives null without calling login, so a failed login cannot lead
        // to another login.
        assertNull(authenticator("fresh").authenticate(null, unauthorized(login, null)));
        assertEquals(0, logins.get());
    }

    @Test
    public void noTokenInTheAnswerGivesUp() {
        Request request = request("http://127.0.0.1/api/v4/users/me");
        // An Auth without a token gives null, so the request is not repeated.
        assertNull(authenticator(null).authenticate(null, unauthorized(request, null)));
    }
}
