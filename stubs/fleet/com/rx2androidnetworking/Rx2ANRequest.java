// Stand-in for Fast-Android-Networking's RxJava 2 part (com.amitshekhar.android:rx2-android-networking),
// which is not served here: only the members the fleet code calls. The request is made with OkHttp
// when the observable is subscribed to; an answer outside 2xx fails it with an ANError carrying the
// status and the body.
package com.rx2androidnetworking;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.RequestBuilder;
import com.androidnetworking.error.ANError;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rx2ANRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final Request request;

    private Rx2ANRequest(OkHttpClient client, Request request) {
        this.client = client != null ? client : AndroidNetworking.getDefaultClient();
        this.request = request;
    }

    public Observable<JSONObject> getJSONObjectObservable() {
        // If a 2xx body is not a JSON object, this stub fails the observable with the
        // JSONException itself. The library wraps parse failures in an ANError instead, so an
        // error handler that expects only ANError will see a different type here.
        return Observable.fromCallable(() -> new JSONObject(execute()));
    }

    public Observable<JSONArray> getJSONArrayObservable() {
        return Observable.fromCallable(() -> new JSONArray(execute()));
    }

    private String execute() throws ANError {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            if (!response.isSuccessful()) {
                throw new ANError(response.code(), text);
            }
            return text;
        } catch (IOException e) {
            throw new ANError(e);
        }
    }

    /**
     * Common part of the builders; T is the builder's own type.
     */
    @SuppressWarnings("unchecked")
    abstract static class Builder<T extends Builder<T>> implements RequestBuilder {
        final Request.Builder request = new Request.Builder();
        OkHttpClient client;

        Builder(String url) {
            request.url(url);
        }

        @Override
        public T addHeaders(String key, String value) {
            if (key != null && value != null) {
                request.addHeader(key, value);
            }
            return (T) this;
        }

        @Override
        public T addHeaders(Map<String, String> headerMap) {
            if (headerMap != null) {
                for (Map.Entry<String, String> header : headerMap.entrySet()) {
                    addHeaders(header.getKey(), header.getValue());
                }
            }
            return (T) this;
        }

        @Override
        public T setOkHttpClient(OkHttpClient okHttpClient) {
            this.client = okHttpClient;
            return (T) this;
        }

        @Override
        public T doNotCacheResponse() {
            request.cacheControl(new CacheControl.Builder().noStore().build());
            return (T) this;
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(client, request.get().build());
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        /**
         * If addJSONObjectBody was never called with an object, this stub posts "{}" as an
         * application/json body. The library, given no body, sends an empty form body.
         */
        private String jsonBody = "{}";

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            if (jsonObject != null) {
                jsonBody = jsonObject.toString();
            }
            return this;
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(client, request.post(RequestBody.create(jsonBody, JSON)).build());
        }
    }
}
