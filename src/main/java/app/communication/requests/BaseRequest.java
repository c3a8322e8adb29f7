/*
 * Runs an HTTP request on a new background thread and turns its reply into a typed response that
 * is posted on the injected EventBus. executeRequest starts the thread. executeRequestAsync marks
 * the request as running and sends it. It parses a 200 or 201 body into a JSONArray and any other
 * status body into an error, then unmarks the request and calls buildResponse. buildResponse
 * creates the response by reflection, copies the error, lets a subclass fill the rest through
 * customResponseSetup, and marks success only when data arrived and no error was set. Errors can
 * also be shown as a toast on the main thread.
 */
package app.communication.requests;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.CarSharingApplication;
import app.R;
import app.communication.responses.BaseResponse;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.SpotcarError;

import java.io.IOException;

import javax.inject.Inject;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class BaseRequest {

    /**
     * Filled by injection in the constructor; the EventBus carries built responses to their
     * subscribers.
     */
    @Inject protected EventBus _eventBus;
    @Inject protected Context context;
    @Inject protected UserDataProvider userDataProvider;
    @Inject protected TextProvider textProvider;

    /**
     * Injection runs at construction, so subclasses can use context and the providers in their own
     * methods right after new.
     */
    public BaseRequest() {
        ApplicationModule.getComponent().inject(this);
    }

//region Async execution

    protected final <T extends BaseResponse> void executeRequest(final HttpRequestBase request, final Class<T> responseClass, final boolean showError) {
        // Returns at once; sending, parsing and posting all happen on the new thread, so callers
        // receive the result only as an EventBus event.
        new Thread(() -> executeRequestAsync(request, responseClass, showError)).start();
    }

    /**
     * Registration and unregistration bracket the call, and unregistration sits in finally so a
     * failed request does not stay marked as running.
     */
    private <T extends BaseResponse> void executeRequestAsync(HttpRequestBase request, Class<T> responseClass, boolean showError) {
        CarSharingApplication.requestManager().registerRunningRequest(request);
        ResponseBuilder rb = new ResponseBuilder();
        // The URI is kept for the log line printed once the response is built.
        rb.uri = request.getURI().toString();
        T response;
        try {
            //execute request
            HttpResponse httpResponse = getHttpClient().execute(request);
            //build response
            String stringResponse = EntityUtils.toString(httpResponse.getEntity());
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Only 200 and 201 count as success; a 204 or 404 body, for example, goes to
            // parseError, which expects a JSON object or an empty body.
            if (statusCode == 200 || statusCode == 201) {
                parseResponse(stringResponse, rb);
            } else {
                parseError(stringResponse, rb);
            }
        } catch (JSONException e) {
            // Malformed JSON from either branch ends up here and becomes a generic unexpected
            // error.
            Timber.e(e);
            rb.error = SpotcarError.UnexpectedError();
        } catch (IOException e) {
            // Network failures, timeouts included, become an IO error.
            Timber.e(e);
            rb.error = SpotcarError.IOError();
        } finally {
            CarSharingApplication.requestManager().unregisterRunningRequest(request);
            // The response is built even after an exception, so subscribers get a response
            // carrying the error instead of no event at all.
            response = buildResponse(rb, responseClass);
            // buildResponse returns null when the response class cannot be instantiated; nothing
            // is posted then.
            if(response != null) {
                if (showError && response.error != null) {
                    postErrorToast(response.error);
                }
                _eventBus.post(response);
            }
        }
    }

//endregion
//region Response Building

    protected final <T extends BaseResponse> T buildResponse(ResponseBuilder rb, Class<T> responseClass){
        // Captured before customResponseSetup runs: success needs both parsed data and no error,
        // so an error reply (responseData null) yields false.
        boolean receivedItems = rb != null && rb.responseData != null;
        T response = null;
        try {
            // responseClass needs an accessible no-argument constructor; otherwise the exception
            // is logged and null is returned, since response stays null.
            response = responseClass.newInstance();
            if(response != null) {
                response.setSuccess(false);
                response.error = rb.error;
                // Called only when the body parsed, so overrides can read rb.responseData without
                // checking it for null.
                if (rb.responseData != null) {
                    customResponseSetup(response, rb);
                }
            }
        } catch (InstantiationException e) {
            Timber.e(e);
            if(response != null) {
                response.error = SpotcarError.UnexpectedError();
            }
        } catch (IllegalAccessException e) {
            Timber.e(e);
            if(response != null) {
                response.error = SpotcarError.UnexpectedError();
            }
        } catch (JSONException e) {
            Timber.e(e);
            if(response != null) {
                response.error = SpotcarError.UnexpectedError();
            }
        } catch (NullPointerException e) {
            // Null dereferences raised during setup are turned into an unexpected error on the
            // response instead of escaping the request thread.
            Timber.e(e);
            if(response != null) {
                response.error = SpotcarError.UnexpectedError();
            }
        } finally {
            if(response != null) {
                // For example, a 200 reply holding one object with no setup failure gives true; a
                // 404 with an error object gives false because responseData stays null.
                boolean success = (receivedItems && response.error == null);
                response.setSuccess(success);
                printResponseLog(rb, response, success);
            }
        }
        return response;
    }

    private <T extends BaseResponse> void printResponseLog(ResponseBuilder rb, T response, boolean success) {
        // On success the log shows the number of parsed items; on failure it shows the error
        // message, or the no-JSON text when no error was set.
        Timber.d("Response " + (success ? "succeeded " : "failed ")
                + "for uri:" + rb.uri + (success ? " items:" + rb.responseData.length() :  " error:" + (response.error != null ? response.error.getMessage() : "no JSON data!")));
    }

    /**
     * Hook called by buildResponse after the error is copied; a JSONException thrown here becomes
     * an unexpected error on the response.
     */
    protected void customResponseSetup(BaseResponse response, ResponseBuilder rb) throws JSONException {
        // to be implemented in subclasses if needed
    }

    /**
     * Normalises a success body to an array: a JSON array stays as it is and a single object
     * becomes a one-element array, so subclasses read items by index in both cases.
     */
    private void parseResponse(String response, ResponseBuilder rb) throws JSONException {
        try {
            // try to resolve response to JSONArray
            rb.responseData = new JSONArray(response);
        } catch(JSONException jse) {
            // if not an array, wrap the single object into one
            JSONArray ary = new JSONArray();
            ary.put(new JSONObject(response)); // this can throw a JSONException as well, no need to catch it here
            rb.responseData = ary;
        }
    }

    private void parseError(String responseData, ResponseBuilder rb) throws JSONException {
        // An empty error body cannot be parsed as a JSON object, so it maps to an unexpected error
        // rather than throwing.
        if(responseData == null || responseData.isEmpty()) {
            rb.error = SpotcarError.UnexpectedError();
        } else {
            rb.error = SpotcarError.fromJSON(new JSONObject(responseData));
        }
    }

    private void postErrorToast(SpotcarError error){
        if(error == null) {
            return;
        }
        // The toast is built and shown on the main looper because this method runs on the request
        // thread.
        new Handler(context.getMainLooper()).post(() -> {
            String message = textProvider.get(error.getMessageResource())
                    .setBlockingReason(userDataProvider.getCurrentUser()).toString();
            Toast.makeText(context,
                    message,
                    Toast.LENGTH_SHORT).show();
        });
    }

//endregion
//region Helper

    private DefaultHttpClient getHttpClient() {
        // The same resource value sets both the connect timeout and the socket read timeout, in
        // milliseconds.
        int requestTimeout = context.getResources().getInteger(R.integer.server_request_timeout);
        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, requestTimeout);
        HttpConnectionParams.setSoTimeout(httpParameters, requestTimeout);
        return new DefaultHttpClient(httpParameters);
    }

//endregion


    protected static class ResponseBuilder {
        /**
         * Holds one request's interim result: the parse step sets either responseData or error,
         * and buildResponse reads both.
         */
        String uri;
        public JSONArray responseData = null;
        SpotcarError error = null;
    }
}
