/*
 * Builds HTTP requests with HttpRequestBuilder and reads back the method, the full URI, the
 * headers and the JSON body. The GET test installs a current user with two access tokens and a
 * German default locale, so the Authorization and Accept-Language headers can be checked. The POST
 * test sets no user and checks that there is no Authorization header. The API authentication and
 * the default locale are process-wide, so both are restored after every test.
 */
package app.communication;

import static org.junit.Assert.assertEquals;

import app.CarSharingApplication;
import app.communication.HttpRequestBuilder.HttpRequestOperationType;
import app.model.Person;
import app.model.UserAccount;

import com.sysarel.fleetapi.configuration.ApiConfiguration;

import java.util.Locale;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests go to url_api plus the endpoint with its id put in; a GET carries its parameters in the
 * query, a POST as a JSON body; the logged-in user's token rides along as a bearer header.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestBuilderTest {
    /**
     * The default locale is saved when the test instance is created, so it can be put back after a
     * test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void clearAuthentication() {
        ApiConfiguration.INSTANCE.clearAuthentication();
        // Locale.setDefault changes the whole JVM, so without this step the German locale would
        // leak into later tests.
        Locale.setDefault(locale);
    }

    @Test
    public void getPutsIdIntoPathAndParametersIntoQueryWithTheUsersToken() {
        UserAccount user = new UserAccount(5, new Person("Ann", "Lee", "ann@example.com"));
        user.setAccessTokenV1("tok1");
        user.setAccessTokenV4("tok4");
        // Only the user set here provides the tokens; the header expected below carries the V1
        // token, not the V4 one.
        CarSharingApplication.userDataProvider().setCurrentUser(user);
        // The Accept-Language header is checked as "de-DE", the language and country of the
        // default locale joined by a hyphen.
        Locale.setDefault(Locale.GERMANY);

        HttpRequestBase request = new HttpRequestBuilder("vehicles/{id}/damages", RuntimeEnvironment.getApplication())
                .injectIdAsUrlSegment("{id}", 42).appendParameter("page", 2).build();

        assertEquals("GET", request.getMethod());
        // The {id} placeholder is replaced by 42 within the path, and the GET parameter is
        // appended as the query string "?page=2".
        assertEquals("http://127.0.0.1:8090/api/prod/v3.02/vehicles/42/damages?page=2", request.getURI().toString());
        assertEquals("Bearer tok1", request.getFirstHeader("Authorization").getValue());
        assertEquals("de-DE", request.getFirstHeader("Accept-Language").getValue());
    }

    @Test
    public void postSendsParametersAsJsonBodyNotInQuery() throws Exception {
        HttpRequestBase request = new HttpRequestBuilder("reservations", RuntimeEnvironment.getApplication())
                .setOperationType(HttpRequestOperationType.Post).appendParameter("vehicleId", 101).build();

        assertEquals("http://127.0.0.1:8090/api/prod/v3.02/reservations", request.getURI().toString());
        // The POST entity is read as UTF-8 JSON; its URI above has no query string, so the
        // parameter exists only in the body.
        JSONObject body = new JSONObject(EntityUtils.toString(((HttpPost) request).getEntity(), "UTF-8"));
        assertEquals(101, body.getInt("vehicleId"));
        // This test sets no current user, so the request carries no Authorization header at all,
        // not even an empty one.
        assertEquals(null, request.getFirstHeader("Authorization"));
    }
}
