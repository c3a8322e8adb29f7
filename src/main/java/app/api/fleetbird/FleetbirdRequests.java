/*
 * Wraps the app's REST calls (reservation lookup, points of interest, territories, verification
 * upload, damage reports and payment setup) as RxJava Observables. The constructor builds one
 * shared OkHttpClient with a User-Agent header, a Chucker capture interceptor, 12-second timeouts
 * and, when one is supplied, a token-refresh authenticator. Every request built with
 * Rx2AndroidNetworking is routed through that client. Authenticated calls pass their builder
 * through getAuthenticatedRequest for bearer and locale headers, and most chains subscribe on the
 * io scheduler and deliver on the Android main thread. Damage reports take two steps: the report
 * is created, its id is stored on the handler, and then the images are uploaded against that id.
 */
package app.api.fleetbird;

import android.content.Context;

import app.R;
import app.api.PaymentGateway;
import app.api.PaymentMethod;
import app.api.wunder.WunderPaymentGateway;
import app.data.models.NetworkError;
import app.data.models.Response;
import app.data.models.Verification;
import app.global.LocationDataProvider;
import app.handler.DamageReportHandler;
import app.model.PointOfInterest;
import app.model.Reservation;
import app.util.StringUtils;

import com.androidnetworking.common.RequestBuilder;
import com.androidnetworking.error.ANError;
import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.github.davidmoten.rx2.RetryWhen;
import com.google.gson.Gson;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.api.TokenRefreshAuthenticator;
import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.model.DamageReport;
import com.sysarel.fleetapi.model.Territory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds the Context used to read the base URL from string resources, plus the shared HTTP client;
 * instances come from FleetbirdRequests_Factory.
 */
@Deprecated public final class FleetbirdRequests {
    private final Context context;
    /**
     * Package-visible scheduler that the HTTP chains subscribe on, so their blocking I/O stays off
     * the main thread.
     */
    static final Scheduler NETWORK_THREAD = Schedulers.io();
    /**
     * Version tags for getAuthenticatedRequest: VERSION_1 keeps the v3 token, and any other value
     * switches to the default token.
     */
    private final static int VERSION_4 = 4;
    private final static int VERSION_1 = 1;

    /**
     * May be null; the constructor then leaves the client without a custom authenticator.
     */
    private TokenRefreshAuthenticator authenticator;
    private ChuckerCollector collector;
    private final OkHttpClient defaultHttpClient;

    @Inject FleetbirdRequests(Context context, TokenRefreshAuthenticator authenticator) {
        this.context = context;
        this.authenticator = authenticator;
        // Captured request and response records are kept for one hour.
        this.collector = new ChuckerCollector(context, true, RetentionManager.Period.ONE_HOUR);
        // Interceptors run in the order they are added, so the User-Agent header is already on the
        // request when Chucker's interceptor records it.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .addHeader(USER_AGENT_HEADER, USER_AGENT_HEADER_VALUE_PREFIX + "2.3.23-229")
                        .build()))
                .addInterceptor(new ChuckerInterceptor(context, collector))
                .connectTimeout(12L, TimeUnit.SECONDS)
                .readTimeout(12L, TimeUnit.SECONDS)
                .writeTimeout(12L, TimeUnit.SECONDS);
        if (authenticator != null) {
            clientBuilder.authenticator(authenticator);
        }
        defaultHttpClient = clientBuilder.build();
    }

    private final static String USER_AGENT_HEADER = "User-Agent";
    private final static String USER_AGENT_HEADER_VALUE_PREFIX = "WF Android | v";

    /**
     * Response status the damage flows match case-insensitively, while createPaymentMethod
     * compares it exactly.
     */
    private enum ResponseStatus {
        CREATED("CREATED");
        private String status;
        ResponseStatus(String status) { this.status = status; }
    }

    private String getApiUrl() {
        return context.getResources().getString(R.string.url_api);
    }

    private String getApiV4Url() {
        // Derives the v4 base by textual replacement; for example, a base ending in "/prod/v3.02"
        // ends in "/v4" instead. If that substring is absent, the URL is returned unchanged.
        return context.getResources().getString(R.string.url_api).replace("/prod/v3.02", "/v4");
    }

    /**
     * Callback through which the retry strategy hands a parsed server error to the caller instead
     * of retrying.
     */
    interface OnNetworkError { void onError(NetworkError networkError); }

    Observable<Reservation> requestReservation(long userID, long reservationId, OnNetworkError onNetworkError) {
        // GETs one reservation by user and reservation id and maps the JSON to Reservation.
        // Failures go through getRequestRetryStrategy, and no observeOn is applied, so results
        // arrive on the network thread.
        return getAuthenticatedRequest(Rx2AndroidNetworking.get(getApiUrl() + "/users/" + userID + "/reservations/" + reservationId), VERSION_1)
                .setOkHttpClient(defaultHttpClient)
                .build()
                .getJSONObjectObservable()
                .map(Reservation::fromJSON)
                .subscribeOn(NETWORK_THREAD)
                .toFlowable(BackpressureStrategy.BUFFER)
                .retryWhen(getRequestRetryStrategy(context, onNetworkError))
                .doOnNext(reservation -> {
                })
                .toObservable();
    }

    /**
     * Adds Accept, user-agent, bearer Authorization and locale headers to the given builder and
     * returns the same builder.
     */
    private <T extends RequestBuilder> T getAuthenticatedRequest(T requestBuilder, int version) {
        // The v3 token acts as the gate. When it is null, the builder is returned with none of
        // these headers, even for VERSION_4 requests.
        String token = ApiConfiguration.INSTANCE.getAuthenticationToken(ApiConfiguration.ApiVersion.VERSION_3);

        if (token == null)
            return requestBuilder;

        // Any version other than VERSION_1 replaces the v3 token with the default token before the
        // header is built.
        if(version != VERSION_1){
            token = ApiConfiguration.INSTANCE.getAuthenticationToken();
        }

        // Unchecked cast back to T so callers keep the concrete builder type for further chaining.
        return (T) requestBuilder.addHeaders("Accept", "application/json")
                .addHeaders("http.useragent", System.getProperty("http.agent"))
                .addHeaders("Authorization", "Bearer " + token)
                .addHeaders(LocationDataProvider.getLocaleHeader());
    }

    /**
     * Builds a retryWhen function that allows up to 7 retries with exponential backoff starting at
     * 2 seconds and growing by a factor of 1.5, giving waits of 2 s, 3 s, 4.5 s and so on.
     */
    static Function<Flowable<? extends Throwable>, Flowable<Object>> getRequestRetryStrategy(Context context, OnNetworkError onNetworkError) {
        return RetryWhen.retryIf(throwable -> {
            // Only ANError carries a server body that NetworkError can be parsed from.
            if (throwable instanceof ANError) {
                NetworkError networkError = NetworkError.fromJson(((ANError) throwable).getErrorBody(), context);

                // A parsed error stops retrying only when a callback exists to receive it; with a
                // null callback the same error keeps being retried.
                if (networkError != null && onNetworkError != null) {
                    onNetworkError.onError(networkError);

                    return false;
                }
            }

            // Any other throwable, or an unparseable body, is retried until the retry limit is
            // reached.
            return true; // retry
        })
                .maxRetries(7)
                .exponentialBackoff(2, TimeUnit.SECONDS, 1.5)
                .build();
    }

    Observable<ArrayList<PointOfInterest>> requestPointsOfInterest() {
        // Sends no auth headers; the JSON array response becomes a list of points of interest on
        // the main thread.
        return Rx2AndroidNetworking.get(getApiUrl() + "/pointsOfInterest")
                .setOkHttpClient(defaultHttpClient)
                .build().getJSONArrayObservable().map(jsonArray -> {
                    // An empty array yields an empty list, not an error.
                    ArrayList<PointOfInterest> pointsOfInterest = new ArrayList<>();
                    int i = 0;
                    while (i < jsonArray.length()) {
                        // Each element is re-serialized to a string so Gson can map it onto
                        // PointOfInterest.
                        String str = jsonArray.getJSONObject(i).toString();
                        pointsOfInterest.add(new Gson().fromJson(str, PointOfInterest.class));
                        i++;
                    }

                    return pointsOfInterest;
                })
                .subscribeOn(NETWORK_THREAD)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Territory>> requestTerritories(FleetAPI fleetAPI) {
        // Delegates to the FleetAPI territory endpoint and converts its result to an Observable.
        return fleetAPI.territory.getTerritories()
                .toObservable()
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    Observable<Response> submitVerification(Verification verification) {
        // Uploads both base64 verification videos as one JSON POST and maps the reply to a
        // Response on the main thread.
        return Observable.just(verification)
                .map(verification1 -> {
                    // The body holds two fields: the license video and the face video, both taken
                    // from the verification argument.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("driversLicense", verification.getVideoVerificationLicenseBase64());
                    jsonObject.put("faceVerification", verification.getVideoVerificationFaceBase64());

                    return jsonObject;
                })
                .flatMap(jsonObject ->
                        getAuthenticatedRequest(Rx2AndroidNetworking.post(getApiUrl() + "/uploadVerificationData")
                                .addHeaders("Accept", "application/json")
                                .addHeaders("http.useragent", System.getProperty("http.agent"))
                                .addHeaders("Authorization", "Bearer " + ApiConfiguration.INSTANCE.getAuthenticationToken(ApiConfiguration.ApiVersion.VERSION_3))
                                .addHeaders(LocationDataProvider.getLocaleHeader())
                                .setOkHttpClient(defaultHttpClient)
                                .addJSONObjectBody(jsonObject), VERSION_1)
                                .build().getJSONObjectObservable())
                .map(jsonObject -> new Response() {
                    @Override
                    public boolean isSuccessful() {
                        // A reply without a "success" flag counts as a failure.
                        return jsonObject.optBoolean("success", false);
                    }

                    @Override
                    public String getMessage() {
                        // Yields null when the reply has no message.
                        return jsonObject.optString("message", null);
                    }
                })
                .map(o -> (Response) o)
                .subscribeOn(NETWORK_THREAD)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits false without any network call when there is nothing to send; otherwise it creates the
     * report and uploads the images as needed.
     */
    Observable<Boolean> sendDamageReport(DamageReportHandler damageReportHandler, FleetAPI fleetAPI) {
        // A report needs at least one image or a non-empty description.
        if (damageReportHandler.getImageCacheFiles().isEmpty() && StringUtils.isNullOrEmpty(damageReportHandler.getDamageDescription())) {
            Timber.e("Can not send Damage Report, because there are no images, nor a description attached");

            return Observable.just(false);
        }

        DamageReport damageReport = new DamageReport(null,
                                                     null,
                                                     damageReportHandler.getDamageDescription(),
                                                     null,
                                                     (long) damageReportHandler.getVehicleBase().getVehicleId(),
                                                     (long) damageReportHandler.getReservationId());
        //If damage report ID is set, it was also already created, so we send images to this damage report
        if (damageReportHandler.getDamageReportId() != 0) {
            // Skips creation and goes straight to the image upload for the stored id.
            return sendDamageImages(damageReportHandler, fleetAPI);
        } else {
            return fleetAPI.damageReport.sendDamageReports(damageReport)
                .toObservable()
                .switchMap(response -> {
                    // Creation succeeds only with status CREATED (in any letter case) and a
                    // non-null report id; anything else emits false.
                    if (response.getStatus() != null
                            && response.getStatus().equalsIgnoreCase(ResponseStatus.CREATED.status)
                            && response.getData().getDamageReportId() != null) {
                        // If we have no images to upload, we are done now.
                        if (damageReportHandler.getImageCacheFiles().isEmpty()) {
                            return Observable.just(true);
                        }
                        // Storing the id makes a later call to sendDamageReport skip creation and
                        // resume at the image upload.
                        damageReportHandler.setDamageReportId(response.getData().getDamageReportId().intValue());

                        return sendDamageImages(damageReportHandler, fleetAPI);
                    }

                    return Observable.just(false);
                })
                .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private Observable<Boolean> sendDamageImages(DamageReportHandler damageReportHandler, FleetAPI fleetAPI) {
        // Zero means no report has been created yet, so there is nothing to attach images to.
        if(damageReportHandler.getDamageReportId() == 0)
            return Observable.just(false);

        // Sends a fresh copy of the handler's image list with the report id.
        return fleetAPI.damageReport.sendImages(damageReportHandler.getDamageReportId(), new ArrayList<>(damageReportHandler.getImageCacheFiles()))
                .toObservable()
                .flatMap(imageResponse -> {
                    // Only a CREATED status, in any letter case, counts as success.
                    if (imageResponse.getStatus() != null && imageResponse.getStatus().equalsIgnoreCase(ResponseStatus.CREATED.status)) {
                        return Observable.just(true);
                    }

                    return Observable.just(false);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    Observable<PaymentGateway> getPaymentGateway(String name) {
        // Fetches every payment gateway without auth headers and emits the one whose name matches.
        return Rx2AndroidNetworking.get(getApiV4Url() + "/config/payment-gateways")
                .addHeaders(LocationDataProvider.getLocaleHeader())
                .setOkHttpClient(defaultHttpClient)
                .build()
                .getJSONObjectObservable()
                .map(jsonObject -> new Gson().fromJson(jsonObject.getJSONArray("data").toString(), WunderPaymentGateway[].class))
                .map(wunderPaymentGateways -> {
                    // The first gateway whose name equals the argument exactly, case included,
                    // wins.
                    for(WunderPaymentGateway gateway : wunderPaymentGateways) {
                        if(gateway.getName().equals(name))
                            return gateway;
                    }
                    // Reaches the subscriber through onError when no gateway matches.
                    throw new Exception("Gateway not found for name: "+name);
                })
                .map(wunderPaymentGateway -> (PaymentGateway) wunderPaymentGateway)
                .subscribeOn(NETWORK_THREAD)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Observable<String> setupStripePaymentGateway() {
        // Returns data.clientSecret from the Stripe setup endpoint; if either key is missing, the
        // JSON lookup throws and the error reaches the subscriber through onError.
        return Rx2AndroidNetworking.get(getApiV4Url() + "/config/payment-gateways/stripe/setup")
                .addHeaders(LocationDataProvider.getLocaleHeader())
                .setOkHttpClient(defaultHttpClient)
                .build()
                .getJSONObjectObservable()
                .map(jsonObject -> jsonObject.getJSONObject("data").getString("clientSecret"))
                .subscribeOn(NETWORK_THREAD)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Observable<Boolean> createPaymentMethod(PaymentMethod paymentMethod) {
        try {
            // Serializes the payment method with Gson, posts it as JSON with response caching off,
            // and emits true only for status CREATED with exact casing.
            return getAuthenticatedRequest(Rx2AndroidNetworking.post(getApiV4Url() + "/payment-methods")
                    .addJSONObjectBody(new JSONObject(new Gson().toJson(paymentMethod))), VERSION_4)
                    .doNotCacheResponse()
                    .setOkHttpClient(defaultHttpClient)
                    .build()
                    .getJSONObjectObservable()
                    .map(jsonObject -> jsonObject != null && ResponseStatus.CREATED.status.equals(jsonObject.optString("status", "")))
                    .subscribeOn(NETWORK_THREAD)
                    .observeOn(AndroidSchedulers.mainThread());
        }
        catch(JSONException e) {
            // Reached when Gson output cannot be parsed into a JSONObject; in that case false is
            // emitted without any request.
            return Observable.just(false);
        }
    }
}
