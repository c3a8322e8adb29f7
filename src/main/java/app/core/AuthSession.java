/*
 * Builds Retrofit clients for the car-sharing API that attach a bearer token and API key to each
 * request, and keeps that token fresh. The constructor picks the endpoint and OAuth client
 * settings from the static base URLs and apiConfiguration, so those must be assigned before any
 * session is built. buildRetrofit stores the credentials and installs an interceptor that
 * refreshes an expired token before sending, plus an authenticator that refreshes once and retries
 * after an authentication challenge. Both paths go through refreshIfExpired, which serializes
 * refreshes on one static lock and calls the identity API synchronously through getIdentityApi.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.IdentityApi;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Route;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthSession {

    /**
     * Static and shared by every session: the constructor reads the first two, and getIdentityApi
     * reads apiBaseUrl on each call.
     */
    public static String guestBaseUrl, customerBaseUrl, apiBaseUrl;

    /**
     * Null until buildRetrofit runs with non-null credentials; refreshIfExpired, refreshToken and
     * fetchGuestToken all dereference it, so they need that call first.
     */
    public VlgCredentials credentials;
    public final String endpoint;

    /**
     * Snapshot of the token taken by refreshIfExpired just before it waits for the lock.
     */
    public String token = "";
    public static ApiConfiguration apiConfiguration;
    /**
     * A single static monitor for all sessions, so at most one token refresh runs at a time across
     * the process.
     */
    public static final Object lock = new Object();
    public final String clientId;
    public final String clientSecret;
    public final String scope;
    public final String grantType;
    public final String apiKey;

    /**
     * The credentials are only read here for their grant type, not stored. For example, Password
     * with a null forcedEndPoint gives customerBaseUrl, grant type "password" and the customer
     * client id, secret, scope and key. Any other grant type leaves every field as an empty
     * string.
     */
    public AuthSession(VlgCredentials vlgCredentials, String forcedEndPoint) {
        if (forcedEndPoint != null) {
            endpoint = forcedEndPoint;
        } else {
            switch (vlgCredentials.getGrantType()) {
                case ClientCredentials:
                    endpoint = guestBaseUrl;
                    break;
                case Password:
                    endpoint = customerBaseUrl;
                    break;
                default:
                    endpoint = "";
            }
        }
        switch (vlgCredentials.getGrantType()) {
            case ClientCredentials:
                clientId = apiConfiguration.getGuestClientId();
                clientSecret = apiConfiguration.getGuestClientSecret();
                scope = apiConfiguration.getGuestScope();
                grantType = "client_credentials";
                apiKey = apiConfiguration.getGuestApiKey();
                break;
            case Password:
                clientId = apiConfiguration.getCustomerClientId();
                clientSecret = apiConfiguration.getCustomerClientSecret();
                scope = apiConfiguration.getCustomerScope();
                grantType = "password";
                apiKey = apiConfiguration.getCustomerApiKey();
                break;
            default:
                clientId = "";
                clientSecret = "";
                scope = "";
                grantType = "";
                apiKey = "";
        }
    }

    /**
     * Creates a new Retrofit on every call with a bare OkHttp client and no interceptors, so
     * identity calls carry no bearer header and cannot re-enter the refresh path. The main-looper
     * executor only affects asynchronous enqueue; the refresh methods use blocking execute().
     */
    public IdentityApi getIdentityApi() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpBuilder.build())
                .build();
        return retrofit.create(IdentityApi.class);
    }

    /**
     * With null credentials, the client gets only the Gson converter, the RxJava2 adapter and the
     * timeouts, and sends no auth headers.
     */
    public Retrofit buildRetrofit(final VlgCredentials vlgCredentials) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Joda DateTime values are written as their UTC string form. They are read back by passing
        // the string to the DateTime constructor, and a JSON null maps to null both ways.
        gsonBuilder.registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
            @Override
            public void write(JsonWriter jsonWriter, DateTime object) throws IOException {
                if (object == null)
                    jsonWriter.nullValue();
                else jsonWriter.value(object.withZone(DateTimeZone.UTC).toString());
            }

            @Override
            public DateTime read(JsonReader jsonReader) throws IOException {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }
                String dateAsString = jsonReader.nextString();
                return new DateTime(dateAsString);
            }
        });
        Gson gson = gsonBuilder.create();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // Callbacks run on the main thread, as Retrofit's Android platform runs them.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(endpoint)
                .callbackExecutor(mainThread::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        // Overwrites the session's credentials, which the interceptor, the authenticator and the
        // refresh methods all read later.
        if (vlgCredentials != null) {
            credentials = vlgCredentials;
            okHttpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    // Refreshes on OkHttp's calling thread before the request goes out, so the
                    // request waits until the refresh finishes.
                    if (credentials.getTokenvalidity().isBeforeNow()) {
                        refreshIfExpired(AuthSession.this);
                    }
                    Interceptor.Chain realChain = chain;
                    Request original = realChain.request();
                    Request.Builder requestBuilder = original.newBuilder();
                    requestBuilder.header("Accept", "application/json");
                    requestBuilder.header("Content-type", "application/json");
                    requestBuilder.header("Connection", "close");
                    // Read after the possible refresh, so a newly obtained token is the one sent.
                    requestBuilder.header("Authorization", "bearer " + credentials.getAccesstoken());
                    requestBuilder.header("X-API-Key", apiKey);
                    // Keeps the original method and body; only the headers change.
                    requestBuilder.method(original.method(), original.body());

                    return realChain.proceed(requestBuilder.build());
                }
            });
            // Added after the auth interceptor, so it runs after the headers above are set.
            okHttpClientBuilder.addInterceptor(MelrivioSdkManager.Network_Mgr.getNetworkInterceptor(credentials));
            okHttpClientBuilder.authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                    // Counts this response plus every earlier one in its chain.
                    int responseCount = 1;
                    okhttp3.Response priorResponse = response;
                    // count this response and the ones before it to stop retrying
                    while ((priorResponse = priorResponse.priorResponse()) != null) responseCount++;
                    // Allows one retry per request. A first 401 gives count 1, so it refreshes and
                    // retries; if the retry also fails, its prior response makes count 2, so it
                    // returns null and that failure reaches the caller.
                    if (responseCount >= 2) {
                        return null;
                    }
                    // Refreshes without checking expiry, because the server has already rejected
                    // the token.
                    refreshIfExpired(AuthSession.this);
                    Request.Builder requestBuilder = response.request().newBuilder();
                    requestBuilder.header("Authorization", "bearer " + credentials.getAccesstoken());
                    return requestBuilder.build();
                }
            });
        }
        // Connect, read and write timeouts are each 30 seconds.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        okHttpClientBuilder.connectTimeout(30000L, unit);
        okHttpClientBuilder.readTimeout(30000L, unit);
        okHttpClientBuilder.writeTimeout(30000L, unit);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        return builder.client(okHttpClient).build();
    }

    /**
     * Copies the current token into session.token before taking the lock. Inside the lock, it
     * refreshes only if the credentials still hold that same value, so a thread that waited skips
     * the refresh if the token changed meanwhile. Grant types other than Password and
     * ClientCredentials do nothing.
     */
    public static void refreshIfExpired(AuthSession session) {
        if (session.credentials.getGrantType() == VlgCredentials.GRANTTYPE.Password) {
            session.token = session.credentials.getRefreshToken();
            synchronized (lock) {
                if (session.token.contentEquals(session.credentials.getRefreshToken())) {
                    session.refreshToken();
                }
            }
        } else if (session.credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
            session.token = session.credentials.getAccesstoken();
            synchronized (lock) {
                if (session.token.contentEquals(session.credentials.getAccesstoken())) {
                    session.fetchGuestToken();
                }
            }
        }
    }

    /**
     * Blocks the calling thread on the identity call. Only a 200 with a body updates the
     * credentials in memory and then persists them; any other status code is ignored without
     * notice.
     */
    public final void refreshToken() {
        Call<SwgApiToken> call = getIdentityApi().getRefreshAccessToken(credentials.getRefreshToken(), clientId, clientSecret, "refresh_token");
        Response<SwgApiToken> response;
        try {
            response = call.execute();
            if (response.code() == 200 && response.body() != null) {
                SwgApiToken apiToken = response.body();
                credentials.update(apiToken.getAccessToken(), apiToken.getRefreshToken(), apiToken.getExpiry());
                MelrivioSdkManager.Credentials_Mgr.storeCredentials(credentials);
            }
        } catch (IOException e) {
            // a failed refresh leaves the stored credentials unchanged
        }
    }

    /**
     * Requests a new guest token with the scope, client and grant type chosen in the constructor.
     * A 200 with a body hands the session credentials and the token to the credentials manager;
     * other codes change nothing.
     */
    public final void fetchGuestToken() {
        Call<SwgApiToken> call = getIdentityApi().getGuestToken(scope, clientId, clientSecret, grantType);
        Response<SwgApiToken> response = null;
        try {
            response = call.execute();
            if (response.code() == 200 && response.body() != null) {
                SwgApiToken apiToken = response.body();
                MelrivioSdkManager.Credentials_Mgr.updateGuestAccount(credentials, apiToken);
            }
        } catch (IOException e) {
            // a failed request leaves the guest account unchanged
        }
    }
}
