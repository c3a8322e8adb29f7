/*
 * Parses server error bodies with NetworkError.fromJson and checks the message it picks, using the
 * application context for the app's string resources.
 */
package app.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A server error's message: a code is shown as the app's own text for it (error_message_network_CODE,
 * or the unknown-error text), ahead of what the server wrote; without a code the first of the
 * errors list; a body with neither is no error.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void codeIsShownAsTheAppsTextForIt() {
        // The code takes priority: "server text" in the error field is ignored in favour of the
        // app's string for code 10002.
        assertEquals("The request could not be completed (error 10002).",
                NetworkError.fromJson("{\"code\":10002,\"error\":\"server text\"}", context).getMessage());
        // A code with no matching app string falls back to the generic unknown-error text rather
        // than yielding null.
        assertEquals("An unknown network error occurred.",
                NetworkError.fromJson("{\"code\":99999}", context).getMessage());
    }

    @Test
    public void withoutCodeTheFirstListedErrorIsShown() {
        // Only the first entry of the errors array is used; "Try again" is dropped.
        assertEquals("Card declined",
                NetworkError.fromJson("{\"errors\":[\"Card declined\",\"Try again\"]}", context).getMessage());
    }

    @Test
    public void bodyWithoutCodeOrErrorsIsNoError() {
        // Without a code or an errors list, neither the error text nor the status field makes the
        // body count as an error.
        assertNull(NetworkError.fromJson("{\"error\":\"x\",\"status\":\"500\"}", context));
        // A body that cannot be parsed also yields null rather than throwing.
        assertNull(NetworkError.fromJson("not json {", context));
    }
}
