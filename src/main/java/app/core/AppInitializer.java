/*
 * Runs the app's startup on a background thread and reports the outcome through the initProgress
 * BehaviorSubject. init() creates the subject and sets up crash reporting, configuration, push,
 * the SDK, analytics, routing defaults and the security provider. It then starts the SDK
 * initializer, whose listener feeds progress, while reportError() ends the subject early with an
 * error. observeProgress() passes the subject's signals to an observer on the main thread within a
 * minimum and maximum wait. app must be set before init(), and after a run finishes reset() must
 * be called before init() can run again.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.blueduck.app.R;
import com.bugsnag.android.Bugsnag;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration;
import com.melrivio.carshare.AppApplication;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.RemoteConfiguration;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.config.ClientConfiguration;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Provides application initialization configuration and logic of all services
 */
public class AppInitializer {
    /* singleton pattern */
    public static final AppInitializer instance = new AppInitializer();
    /**
     * The background task uses this without a null check, so it must hold the application before
     * init() is called.
     */
    public AppApplication app = null;
    /**
     * Null before the first run and after reset(); otherwise it starts at 0 and ends with
     * onComplete or onError, which are the states init(), reset() and reportError() test.
     */
    public BehaviorSubject<Integer> initProgress = null;
    public Disposable initDisposable = null;
    public Disposable connectivityDisposable = null;

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Listen for subscription updates
     *
     * @param observer Handles initialization progress updates and results(error / success)
     */
    public void observeProgress(Observer<Integer> observer) {
        // With no run started, the observer is never subscribed and gets no signal.
        if (initProgress == null) {
            Diagnostics.Tree[] loggers = Diagnostics.trees;
            return;
        }

        // The timer emits nothing and only completes after 3 s, and merge completes only when both
        // sources have completed. So a run that finishes in 1 s is reported done no sooner than 3
        // s after subscribing, while errors still pass through at once.
        final long minTimeout = 3;
        // timeout fails the stream with a TimeoutException when 15 s pass without a new value or
        // end. The subject replays its latest value on subscribe, so the first gap is measured
        // from that value.
        final long maxTimeout = 15;

        Observable
                .merge(
                        // adjust delays
                        Observable.timer(minTimeout, TimeUnit.SECONDS).ignoreElements().<Integer>toObservable(),
                        initProgress
                                .observeOn(AndroidSchedulers.mainThread())
                )
                .timeout(maxTimeout, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Executors2.background)
                .subscribe(observer);
    }

    /**
     * Resets all initialization properties
     */
    public void reset() {
        // A run in progress is left untouched; only a missing or finished run is cleared, so the
        // next init() builds a fresh subject.
        if (initProgress == null || initProgress.hasComplete() || initProgress.hasThrowable()) {
            CommonUtil.dispose(initDisposable, connectivityDisposable);
            MelrivioSdkManager.Initializer_Mgr.reset();
            // reset all
            initProgress = null;
            initDisposable = null;
        } else {
            Diagnostics.Tree[] loggers = Diagnostics.trees;
        }
    }

    /**
     * Initialize all services in the background thread and handle the initialization result.
     */
    public void init() {
        // A finished run blocks a rerun until reset() nulls the subject; a null or still-open
        // subject lets init() go on and replace it.
        if (initProgress != null && (initProgress.hasComplete() || initProgress.hasThrowable())) {
            Diagnostics.Tree[] loggers = Diagnostics.trees;
            return;
        }

        // initialize
        initProgress = BehaviorSubject.create();
        // Because this is the subject's latest value, 0 is what an observer that subscribes before
        // any real progress receives first.
        initProgress.onNext(0);

        final AppInitializer appInitializer = this;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // A pooled thread may already own a Looper, and Looper.prepare throws if it does,
                // hence the check.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // init
                do {
                    // do/while(false) lets a failed check break out of setup while still reaching
                    // the connectivity listener and SDK start below. If the app has already
                    // finished initialization, all setup is skipped.
                    if (app.isInitCompleted()) break;

                    // set up Bugsnag from the manifest meta-data: the API key comes from
                    // com.bugsnag.android.API_KEY, and a missing key stops initialization here with
                    // a NullPointerException rather than starting Bugsnag without a key. The client
                    // is created once, so repeated init runs reuse the first client.
                    Context appContext = app;
                    com.bugsnag.android.Client bugsnagClient = Bugsnag.init(appContext);

                    BuildConfigurationUtils.init(app);
                    Configuration configuration = BuildConfigurationUtils.getConfiguration();
                    // pass city list to city finder
                    CityFinder.cityStrings = BuildConfigurationUtils.getEmbededCityStrings(app.getApplicationContext());
                    RemoteConfiguration rmConfiguration = BuildConfigurationUtils.getRemoteConfiguration();
                    // Example: forceInstall true with a minimum build of 27 makes reportError()
                    // end the subject with "Need Force Update". Because the subject then holds a
                    // throwable, the SDK start below is skipped and no completion task is posted.
                    if (rmConfiguration != null
                            && rmConfiguration.getAndroid() != null
                            && rmConfiguration.getAndroid().getForceInstall()
                            && rmConfiguration.getAndroid().getMinBuildNumber() > 26) {
                        Diagnostics.Tree[] loggers = Diagnostics.trees;
                        appInitializer.reportError(new Throwable("Need Force Update"));
                        break;
                    }

                    // enable push notifications library
                    if (configuration.getBatch() != null && configuration.getBatch().getEnabled() && !TextUtils.isEmpty(configuration.getBatch().getApiKey())) {
                        Batch.setConfig(new Config(configuration.getBatch().getApiKey()));
                        Batch.Push.setNotificationInterceptor(new PushNotificationInterceptor());
                        Batch.Messaging.setDoNotDisturbEnabled(true);
                        Batch.Messaging.setShowForegroundLandings(false);// avoid modal messages
                        app.registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
                        Batch.Messaging.setTypefaceOverride(
                                ResourcesCompat.getFont(app, R.font.font),
                                ResourcesCompat.getFont(app, R.font.font_bold)
                        );
                    }

                    // initialize sdk
                    ApiConfiguration apiConfiguration = new ApiConfiguration.Builder()
                            .oauth2ProviderBaseUrl(configuration.getApi().getIdentityBaseUrl())
                            .guestClientId(configuration.getApi().getAnonymousClientId())
                            .guestClientSecret(configuration.getApi().getAnonymousClientSecret())
                            .guestScope(configuration.getApi().getAnonymousScope())
                            .guestApiBaseUrl(configuration.getApi().getAnonymousBaseUrl())
                            .guestApiKey(configuration.getApi().getAnonymousApiKey())
                            .customerClientId(configuration.getApi().getSecureClientId())
                            .customerClientSecret(configuration.getApi().getSecureClientSecret())
                            .customerScope(configuration.getApi().getSecureScope())
                            .customerApiBaseUrl(configuration.getApi().getSecureBaseUrl())
                            .customerApiKey(configuration.getApi().getSecureApiKey())
                            .build();

                    ClientConfiguration clientConfiguration = new ClientConfiguration.Builder()
                            .defaultLat(configuration.getMap().getLatitude())
                            .defaultLon(configuration.getMap().getLongitude())
                            .build();

                    // Both configurations above dereference getApi() and getMap() for every value,
                    // so the configuration must include both sections.
                    app.initSdk(apiConfiguration, clientConfiguration);

                    // keep a weak reference to the application
                    ApplicationHolder.reference = new WeakReference<>(app);

                    if (configuration.getSegment() != null
                            && !TextUtils.isEmpty(configuration.getSegment().getApiKey())) {
                        // initialize segment
                        String segmentKey = configuration.getSegment().getApiKey();
                        SegmentTracker.reference = new WeakReference<>(app);
                        Analytics.setSingletonInstance(new Analytics.Builder(app, segmentKey)
                                .use(FirebaseIntegration.FACTORY).use(AppsflyerIntegration.FACTORY).build());
                        // make sure the device context has an advertising id entry
                        AnalyticsContext context = Analytics.with(app).getAnalyticsContext();
                        // Adds the key only when it is absent, leaving an existing value alone.
                        if (!context.device().containsKey("advertisingId")) {
                            context.device().putValue("advertisingId", "");
                        }
                    }

                    // initialize flurry with the builder's defaults; a second init only logs
                    // "Flurry is already initialized"
                    Context flurryContext = app;
                    new FlurryAgent.Builder().build(flurryContext, "YOUR_FLURRY_API_KEY");

                    // init map routing
                    MapRouteLoader routeLoader = MapRouteLoader.instance;
                    // The shared loader gets the application context and, as its emptyRoute, a
                    // prebuilt response with code "NoRoute" and empty route and waypoint lists.
                    routeLoader.context = app;
                    DirectionsResponse.Builder routeBuilder = DirectionsResponse.builder();
                    routeBuilder.code("NoRoute");
                    routeBuilder.routes(new ArrayList<>());
                    routeBuilder.waypoints(new ArrayList<>());
                    routeLoader.emptyRoute = routeBuilder.build();
                    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
                    // check google play services
                    try {
                        // A repairable Play services failure ends the run with "Need Google Play
                        // Update", and missing Play services end it with "Unrecoverable Error".
                        // Either break skips the remaining setup and the SDK start.
                        ProviderInstaller.installIfNeeded(app);
                    } catch (GooglePlayServicesRepairableException e) {
                        appInitializer.reportError(new Throwable("Need Google Play Update"));
                        break;
                    } catch (GooglePlayServicesNotAvailableException e) {
                        appInitializer.reportError(new Throwable("Unrecoverable Error"));
                        break;
                    }
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getParkingAdditionalFeaturesEnabled()
                            || ParkingFeatures.isEnabled())
                        MelrivioSdkManager.Scheduler_Mgr.activeZoneDetails();
                    // configure empty stations for the scheduler
                    MelrivioSdkManager.Scheduler_Mgr.setEmptyStationsParam(BuildConfigurationUtils.getConfiguration()
                            .getFeatures().getStationBasedEnabled());
                    // finish on the main thread
                    Handler mainHandler = new Handler(app.getMainLooper());
                    // Reached only when no check above broke out; the task runs on the main
                    // thread.
                    mainHandler.post(new InitCompletionTask(appInitializer));

                } while (false);

                //listen for connectivity
                connectivityDisposable = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(new MultiTypeDispatcher(appInitializer));

                // start the sdk initialization
                if (!initProgress.hasThrowable() && !initProgress.hasComplete()) {
                    // The connectivity listener above is registered on every run, even after an
                    // early break or skipped setup, and is kept so reset() and reportError() can
                    // dispose it. The SDK initializer, by contrast, starts only while the subject
                    // is open, so a force-update or Play services error leaves it unstarted.
                    MelrivioSdkManager.Initializer_Mgr.start();
                    MelrivioSdkManager.Initializer_Mgr.listenProgressUpdate(new InitProgressListener(appInitializer));
                }
            }
        });
    }

    /**
     * Needs init() to have created the subject. Once the subject has completed or failed, later
     * calls are ignored, so only the first error reaches observers; both subscriptions are
     * disposed before onError.
     */
    public final void reportError(Throwable throwable) {
        if (!initProgress.hasThrowable() && !initProgress.hasComplete()) {
            CommonUtil.dispose(initDisposable, connectivityDisposable);
            initProgress.onError(throwable);
        }
    }

}
