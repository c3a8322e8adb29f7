package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.blueduck.app.R;
import com.flurry.sdk.a$b;
import com.flurry.sdk.a$c;
import com.flurry.sdk.a$e;
import com.flurry.sdk.a$f;
import com.flurry.sdk.a$g;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.core.au1;
import app.core.aw1;
import app.core.b5;
import app.core.bt1;
import app.core.cs0;
import app.core.cu1;
import app.core.do1;
import app.core.ez0;
import app.core.fy1;
import app.core.g30;
import app.core.gu1;
import app.core.hi1;
import app.core.i3;
import app.core.i41;
import app.core.j;
import app.core.lo1;
import app.core.lz1;
import app.core.nz1;
import app.core.or0;
import app.core.rs0;
import app.core.rt1;
import app.core.s6;
import app.core.tg2;
import app.core.uk0;
import app.core.uu;
import app.core.wf;
import app.core.zw1;

/**
 * Provides application initialization configuration and logic of all services
 */
public class AppInitializer {
    /* singleton pattern */
    public static final AppInitializer instance = new AppInitializer();
    public AppApplication app = null;
    public ProgressSubject<Integer> initProgress = null;
    public uu initDisposable = null;
    public uu connectivityDisposable = null;

    /**
     * Listen for subscription updates
     *
     * @param observer Handles initialization progress updates and results(error / success)
     */
    public void observeProgress(rs0<Integer> observer) {
        // Without a prior init() there is nothing to observe, so the observer is never subscribed.
        if (initProgress == null) {
            hi1.b[] loggers = hi1.a;
            return;
        }

        // Progress is merged with a 3 second timer so observers see at least that delay, and the
        // whole stream errors if nothing ends within 15 seconds.
        final long minTimeout = 3;
        final long maxTimeout = 15;

        or0
                .m(
                        // adjust delays
                        new cs0<>(or0.s(minTimeout, TimeUnit.SECONDS)),
                        initProgress
                                .n(i3.a())
                )
                .r(maxTimeout, TimeUnit.SECONDS)
                .n(i3.a())
                .q(Executors2.background)
                .b(observer);
    }

    /**
     * Resets all initialization properties
     */
    public void reset() {
        // Only an idle, completed or failed initialization is cleared; one still in progress is
        // left alone.
        if (initProgress == null || initProgress.isCompleted() || initProgress.isFailed()) {
            // Both subscriptions are disposed before the references are dropped so no late
            // callback reaches a reset initializer.
            CommonUtil.dispose(initDisposable, connectivityDisposable);
            MelrivioSdkManager.Initializer_Mgr.reset();
            // reset all
            initProgress = null;
            initDisposable = null;
        } else {
            hi1.b[] loggers = hi1.a;
        }
    }

    /**
     * Initialize all services in the background thread and handle the initialization result.
     */
    public void init() {
        // A finished or failed run is never restarted here; call reset() first. A run still in
        // progress is replaced by a new subject.
        if (initProgress != null && (initProgress.isCompleted() || initProgress.isFailed())) {
            hi1.b[] loggers = hi1.a;
            return;
        }

        // initialize
        initProgress = new ProgressSubject<>();
        initProgress.d(0);

        final AppInitializer appInitializer = this;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // AsyncTask threads have no Looper, and the Handlers created later on this thread
                // need one, so prepare it once if missing.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // init
                do {
                    // The do/while(false) lets any step leave with break; every exit still falls
                    // through to the connectivity listener and the SDK start below.
                    if (app.isInitCompleted()) break;

                    // set up Bugsnag from the manifest meta-data
                    Context appContext = app;
                    Object bugsnagLock = wf.a;
                    Context applicationContext = appContext.getApplicationContext();
                    // TextUtils.isEmpty(null) is always true, so the key always comes from the
                    // manifest meta-data.
                    boolean noKeyGiven = TextUtils.isEmpty(null);
                    String apiKey;
                    if (noKeyGiven) {
                        try {
                            // Flag 128 is PackageManager.GET_META_DATA; without it metaData is
                            // null and the lookup throws, leaving apiKey null.
                            apiKey = applicationContext.getPackageManager()
                                    .getApplicationInfo(applicationContext.getPackageName(), 128).metaData
                                    .getString("com.bugsnag.android.API_KEY");
                        } catch (Exception e) {
                            apiKey = null;
                        }
                    } else {
                        apiKey = null;
                    }
                    // A missing manifest key stops initialization here with a NullPointerException
                    // rather than starting Bugsnag without a key.
                    Objects.requireNonNull(apiKey, "You must provide a Bugsnag API key");
                    com.bugsnag.android.Configuration bugsnagConfig = new com.bugsnag.android.Configuration(apiKey);
                    bugsnagConfig.setEnableExceptionHandler(true);
                    if (noKeyGiven) {
                        try {
                            lo1.m(bugsnagConfig,
                                    applicationContext.getPackageManager()
                                    .getApplicationInfo(applicationContext.getPackageName(), 128).metaData);
                        } catch (Exception e) {
                            // keep the defaults
                        }
                    }
                    // The client is created only once under the shared lock, so repeated init runs
                    // reuse the first client and its configuration.
                    synchronized (wf.a) {
                        if (wf.b == null) {
                            wf.b = new com.bugsnag.android.Client(appContext, bugsnagConfig);
                        }
                    }
                    com.bugsnag.android.Client bugsnagClient = wf.b;

                    BuildConfigurationUtils.init(app);
                    Configuration configuration = BuildConfigurationUtils.getConfiguration();
                    // pass city list to city finder
                    CityFinder.cityStrings = BuildConfigurationUtils.getEmbededCityStrings(app.getApplicationContext());
                    RemoteConfiguration rmConfiguration = BuildConfigurationUtils.getRemoteConfiguration();
                    // A forced update fails initialization when the remote minimum build is above
                    // 26; the SDK start below is then skipped because progress has failed.
                    if (rmConfiguration != null
                            && rmConfiguration.getAndroid() != null
                            && rmConfiguration.getAndroid().getForceInstall()
                            && rmConfiguration.getAndroid().getMinBuildNumber() > 26) {
                        hi1.b[] loggers = hi1.a;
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
                                i41.a(app, R.font.font),
                                i41.a(app, R.font.font_bold)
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

                    // The SDK is configured before anything below that relies on it, including the
                    // scheduler and network managers.
                    app.initSdk(apiConfiguration, clientConfiguration);

                    // keep a weak reference to the application
                    ApplicationHolder.reference = new WeakReference<>(app);

                    // Segment is set up only when a key is configured; setSingletonInstance can be
                    // called only once per process.
                    if (configuration.getSegment() != null
                            && !TextUtils.isEmpty(configuration.getSegment().getApiKey())) {
                        // initialize segment
                        String segmentKey = configuration.getSegment().getApiKey();
                        SegmentTracker.reference = new WeakReference<>(app);
                        Analytics.setSingletonInstance(new Analytics.Builder(app, segmentKey)
                                .use(FirebaseIntegration.FACTORY).use(AppsflyerIntegration.FACTORY).build());
                        // make sure the device context has an advertising id entry
                        AnalyticsContext context = Analytics.with(app).getAnalyticsContext();
                        // The advertisingId entry is added empty only when absent so an existing
                        // value is kept.
                        if (!context.device().containsKey("advertisingId")) {
                            context.device().putValue("advertisingId", "");
                        }
                    }

                    // initialize flurry
                    int builderDefault = g30.a;
                    ArrayList modules = new ArrayList<>();
                    int builderValue = g30.a;
                    Context flurryContext = app;
                    // The key is a literal, so this check never throws as written.
                    if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
                        throw new IllegalArgumentException("API key not specified");
                    }
                    au1.a = flurryContext.getApplicationContext();
                    tg2.c().b = "YOUR_FLURRY_API_KEY";
                    com.flurry.sdk.a flurry = com.flurry.sdk.a.i();
                    // A second init only logs; the setup block runs once per process, guarded by
                    // the flag set at its end.
                    if (com.flurry.sdk.a.i.get()) {
                        aw1.a(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
                    } else {
                        aw1.a(2, "FlurryAgentImpl", "Initializing Flurry SDK");
                        if (com.flurry.sdk.a.i.get()) {
                            aw1.a(2, "FlurryAgentImpl",
                                    "Invalid call to register. Flurry is already initialized");
                        } else {
                            Objects.requireNonNull(flurry);
                        }
                        zw1.a();
                        flurry.c(new a$b(flurry, flurryContext, modules));
                        fy1 providers;
                        synchronized (fy1.class) {
                            if (fy1.q == null) {
                                fy1.q = new fy1();
                            }
                            providers = fy1.q;
                        }
                        lz1 registry = lz1.a();
                        if (registry != null) {
                            registry.a.i((nz1) providers.g);
                            registry.b.i(providers.h);
                            registry.c.i(providers.e);
                            registry.d.i((nz1) providers.f);
                            registry.e.i((nz1) providers.k);
                            registry.f.i((nz1<bt1>) (nz1) providers.c);
                            registry.g.i(providers.d);
                            registry.h.i((nz1<com.flurry.sdk.c>) (nz1) providers.j);
                            registry.i.i(providers.a);
                            registry.j.i(providers.i);
                            registry.k.i((nz1<cu1>) (nz1) providers.b);
                            registry.l.i(providers.l);
                            registry.n.i((nz1<gu1>) (nz1) providers.m);
                            registry.o.i((nz1<rt1>) (nz1) providers.n);
                            registry.p.i(providers.o);
                            registry.q.i(providers.p);
                        }
                        tg2.c().g();
                        lz1.a().f.k = true;
                        aw1.a = true;
                        aw1.b = 5;
                        flurry.c(new a$c(flurry, 10000L, null));
                        flurry.c(new a$g(flurry, true, false));
                        flurry.c(new a$e(flurry, builderValue, flurryContext));
                        flurry.c(new a$f(flurry, false));
                        // The flag is set last so a failure midway leaves Flurry marked
                        // uninitialized.
                        com.flurry.sdk.a.i.set(true);
                    }

                    // init map routing
                    MapRouteLoader routeLoader = MapRouteLoader.instance;
                    routeLoader.context = app;
                    j.b routeBuilder = new j.b();
                    routeBuilder.a = "NoRoute";
                    routeBuilder.d = new ArrayList<>();
                    routeBuilder.c = new ArrayList<>();
                    routeLoader.emptyRoute = routeBuilder.a();
                    Objects.requireNonNull(uk0.e);
                    s6<WeakReference<b5>> delegates = b5.a_3;
                    do1.a = true;
                    // check google play services
                    try {
                        // Play Services problems end initialization: repairable ones ask for an
                        // update, others are reported as unrecoverable.
                        ez0.a(app);
                    } catch (GooglePlayServicesRepairableException e) {
                        appInitializer.reportError(new Throwable("Need Google Play Update"));
                        break;
                    } catch (GooglePlayServicesNotAvailableException e) {
                        appInitializer.reportError(new Throwable("Unrecoverable Error"));
                        break;
                    }
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getParkingAdditionalFeaturesEnabled()
                            || ZoneFeatures.isEnabled())
                        MelrivioSdkManager.Scheduler_Mgr.activeZoneDetails();
                    // configure empty stations for the scheduler
                    MelrivioSdkManager.Scheduler_Mgr.setEmptyStationsParam(BuildConfigurationUtils.getConfiguration()
                            .getFeatures().getStationBasedEnabled());
                    // finish on the main thread
                    Handler mainHandler = new Handler(app.getMainLooper());
                    // Completion is posted to the main looper so its work runs on the UI thread.
                    mainHandler.post(new InitCompletionTask(appInitializer));

                } while (false);

                //listen for connectivity
                connectivityDisposable = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(new ConnectivityListener(appInitializer));

                // start the sdk initialization
                if (!initProgress.isFailed() && !initProgress.isCompleted()) {
                    MelrivioSdkManager.Initializer_Mgr.start();
                    MelrivioSdkManager.Initializer_Mgr.listenProgressUpdate(new InitProgressListener(appInitializer));
                }
            }
        });
    }

    /**
     * Reports only the first error; once progress has failed or completed later errors are
     * dropped. Requires init() to have run, since initProgress must be non-null.
     */
    public final void reportError(Throwable throwable) {
        if (!initProgress.isFailed() && !initProgress.isCompleted()) {
            CommonUtil.dispose(initDisposable, connectivityDisposable);
            initProgress.a(throwable);
        }
    }

}
