/*
 * Interceptor contract turning a request and its options into a response. DEFAULT points at
 * Interceptors.DEFAULT.
 */
package app.core;

import java.io.IOException;

public interface RequestHandler {
    RequestHandler DEFAULT = Interceptors.DEFAULT;

    Response2 intercept(Request request, RequestOptions options) throws IOException;
}
