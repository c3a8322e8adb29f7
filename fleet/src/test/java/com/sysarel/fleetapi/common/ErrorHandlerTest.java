/*
 * Feeds ErrorHandler.handleResponse Retrofit error responses and checks the FleetError it builds.
 * Some bodies have status, errors and messages: the first field's first message goes to message
 * and fieldError, errors goes to error, and the field name goes to key. Bodies with code, error
 * and key keep those values. Unreadable input, even a plain object instead of a response, falls
 * back to the default message passed as the second argument.
 */
package com.sysarel.fleetapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sysarel.fleetapi.model.Resource;
import java.util.Collections;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class ErrorHandlerTest {

    /**
     * Builds a Retrofit error response with the given HTTP status and a body typed as
     * application/json.
     */
    private static Response<Object> errorResponse(int code, String body) {
        return Response.error(code, ResponseBody.create(body, MediaType.get("application/json")));
    }

    @Test
    public void fieldMessagesBecomeFieldErrors() {
        FleetError error = ErrorHandler.INSTANCE.handleResponse(errorResponse(422,
                "{\"status\":\"error\",\"errors\":[\"invalid\"],\"messages\":{\"email\":[\"already taken\"]}}"),
                "fallback");
        assertEquals("error", error.getStatus());
        assertEquals("already taken", error.getMessage());
        // fieldError maps the field name to its message, here email to "already taken".
        assertEquals(Collections.singletonMap("email", "already taken"), error.getFieldError());
        assertEquals("invalid", error.getError());
        assertEquals("email", error.getKey());
    }

    @Test
    public void aFieldGivesItsFirstMessageAndNoFieldTheDefault() {
        // several messages for one field: the first is shown; an empty "messages": the default message
        FleetError several = ErrorHandler.INSTANCE.handleResponse(errorResponse(422,
                "{\"status\":\"error\",\"errors\":[\"invalid\"],\"messages\":{\"password\":[\"too short\",\"needs a digit\"]}}"),
                "fallback");
        assertEquals("too short", several.getMessage());
        assertEquals(Collections.singletonMap("password", "too short"), several.getFieldError());
        FleetError none = ErrorHandler.INSTANCE.handleResponse(errorResponse(422,
                "{\"status\":\"error\",\"errors\":[\"invalid\"],\"messages\":{}}"), "fallback");
        // With messages empty there is no field to take a message from, so the default is used,
        // while errors still fills error.
        assertEquals("fallback", none.getMessage());
        assertEquals("invalid", none.getError());
    }

    @Test
    public void aV3ErrorBodyKeepsItsCodeAndKey() {
        FleetError error = ErrorHandler.INSTANCE.handleResponse(errorResponse(400,
                "{\"code\":1007,\"error\":\"Vehicle not available\",\"key\":\"vehicle_unavailable\"}"), "fallback");
        assertEquals(Integer.valueOf(1007), error.getCode());
        assertEquals("vehicle_unavailable", error.getKey());
    }

    @Test
    public void anUnreadableBodyGivesTheDefaultMessage() {
        FleetError error = ErrorHandler.INSTANCE.handleResponse(errorResponse(500, "<html>oops</html>"), "fallback");
        assertEquals("fallback", error.getMessage());
        assertNull(error.getFieldError());
        // A plain Object is not a Retrofit response, yet it still yields a FleetError with the
        // default message.
        assertEquals("fallback", ErrorHandler.INSTANCE.handleResponse(new Object(), "fallback").getMessage());
    }

    @Test
    public void anErrorAnswerBecomesAnErrorResource() {
        FleetError error = ErrorHandler.INSTANCE.handleResponse(errorResponse(404, "{\"code\":404,\"error\":\"Not found\"}"), "not found");
        // Resource.error keeps the very same FleetError instance, with status ERROR and the null
        // data it was given.
        Resource<String> resource = Resource.Companion.error(error, null);
        assertEquals(Resource.Status.ERROR, resource.getStatus());
        assertSame(error, resource.getError());
        assertNull(resource.getData());
    }
}
