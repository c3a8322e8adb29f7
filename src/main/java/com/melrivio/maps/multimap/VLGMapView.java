/*
 * Hosts exactly one map view inside a FrameLayout, built by a delegate that matches the chosen
 * MapProvider. The provider comes from an XML attribute in the constructor or from setProvider,
 * and both paths end in createMap, which clears the children, builds the delegate and adds its
 * mapView to fill the layout. For BAIDU, the first call also runs a one-time, process-wide setup
 * of the SDK, which fills static fields spread over SystemInfo, ApiKeyAuth, CrashConfig and
 * related classes. That setup collects device data, passes it to the native layer, starts key
 * authentication and installs crash logging. SdkInitState.initialized guards the setup and is set
 * only at its very end, so an exception thrown partway through leaves it false and the next BAIDU
 * creation runs the whole setup again.
 */
package com.melrivio.maps.multimap;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.mapsdkplatform.comjni.util.JNIHandler;
import com.baidu.mapsdkplatform.comjni.util.JNIMD5;
import com.baidu.mapsdkplatform.comjni.util.JNISysOSAPI;

import java.io.File;
import java.util.Hashtable;
import java.util.Objects;

import app.core.ApiKeyAuth;
import app.core.AppContextRegistry;
import app.core.BackgroundTask;
import app.core.BaiduMapDelegate;
import app.core.BaseMapDelegate;
import app.core.CrashConfig;
import app.core.CrashLogHandler;
import app.core.EngineContext;
import app.core.EngineHandle;
import app.core.EnvironmentCallback;
import app.core.GoogleMapDelegate;
import app.core.MapProviderState;
import app.core.MapViewStyleable;
import app.core.MapboxMapDelegate;
import app.core.NetworkClient;
import app.core.NullSafeEquals;
import app.core.SdkContext;
import app.core.SdkEnvironment;
import app.core.SdkInitState;
import app.core.StorageSettings;
import app.core.StringBuilderFactory;
import app.core.StringBuilders;
import app.core.SystemInfo;
import app.core.TextJoinerTail;

public class VLGMapView extends FrameLayout {

    /**
     * Picks the branch in createMap; changing it has no effect until createMap runs again.
     */
    public MapProvider provider;
    /**
     * Replaced on every createMap call, so a delegate a caller obtained earlier no longer belongs
     * to this view after setProvider.
     */
    public BaseMapDelegate map;

    public VLGMapView(Context context) {
        this(context, null);
    }

    public VLGMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The provider is the first entry of MapViewStyleable.ATTRS, read below at index 0.
        TypedArray attributes = context.obtainStyledAttributes(attrs, MapViewStyleable.ATTRS);

        // The value is used as an enum ordinal: 0 gives GMAPS, 1 MAPBOX and 2 BAIDU. A missing
        // attribute yields -1 and is rejected, while a value above 2 fails at the values() lookup.
        int controllerIndex = attributes.getInt(0, -1);
        if (controllerIndex < 0) throw new IllegalArgumentException("Provider is missing or invalid");
        this.provider = MapProvider.values()[controllerIndex];

        // The provider must be set before this call, since createMap switches on it.
        createMap();
    }

    /**
     * removeAllViews runs first, so a rebuild leaves only the new delegate's view as a child.
     * GMAPS and any value not matched by an explicit case fall to the default branch.
     */
    public final void createMap() {
        removeAllViews();

        Context context = getContext();

        switch (provider) {
            case MAPBOX: {
                map = new MapboxMapDelegate(context);
                break;
            }
            case BAIDU: {
                // The application context, rather than the view's context, is required by the
                // checks and stored in the static SDK fields below.
                Context applicationContext = context.getApplicationContext();
                // One-time initialisation of the Baidu map SDK
                if (!SdkInitState.initialized) {
                    if (applicationContext == null) {
                        throw new IllegalArgumentException("BDMapSDKException: context can not be null");
                    }
                    if (!(applicationContext instanceof Application)) {
                        throw new RuntimeException("BDMapSDKException: context must be an ApplicationContext");
                    }
                    // These static fields are reset to their starting values before the
                    // environment singleton receives the context.
                    SdkContext.context = applicationContext;
                    SdkContext.enabled = false;
                    SdkContext.data = null;
                    SdkEnvironment.getInstance().appContext = applicationContext;
                    SdkEnvironment environment = SdkEnvironment.getInstance();
                    // The context is read back from the singleton, and a null here stops the setup
                    // before any device data is gathered.
                    if (environment.appContext == null) {
                        throw new IllegalStateException("BDMapSDKException: you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
                    }
                    environment.callback = new EnvironmentCallback(environment);

                    Context envContext = environment.appContext;
                    SystemInfo.context = envContext;
                    // The files directory is recorded only when it exists; otherwise filesDir
                    // keeps its previous value.
                    if (envContext.getFilesDir() != null) {
                        SystemInfo.filesDir = envContext.getFilesDir().getAbsolutePath();
                    }
                    if (envContext.getCacheDir() != null) {
                        envContext.getCacheDir().getAbsolutePath();
                    }
                    SystemInfo.model = Build.MODEL;
                    // Combines the prefix with the SDK string, so an SDK value of "30" gives
                    // "Android30".
                    SystemInfo.osVersion = StringBuilders.newBuilder("Android").append(Build.VERSION.SDK).toString();
                    SystemInfo.packageName = envContext.getPackageName();
                    PackageManager packageManager = envContext.getPackageManager();
                    try {
                        // When the package lookup throws, the catch stores a fixed fallback
                        // version instead. Otherwise the version becomes a fixed string with its
                        // underscores replaced by dots.
                        PackageInfo packageInfo = packageManager.getPackageInfo(envContext.getPackageName(), 0);
                        SystemInfo.sdkVersion = "5_4_4";
                        SystemInfo.sdkVersion = "5_4_4".replace('_', '.');
                        int versionCode = packageInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        SystemInfo.sdkVersion = "1.0.0";
                    }

                    WindowManager windowManager = (WindowManager) envContext.getSystemService("window");
                    DisplayMetrics metrics = new DisplayMetrics();
                    Display defaultDisplay;
                    // With no window manager or display, the screen size keeps its earlier static
                    // values and metrics stays unfilled.
                    if (windowManager != null) {
                        defaultDisplay = windowManager.getDefaultDisplay();
                    } else {
                        defaultDisplay = null;
                    }
                    if (defaultDisplay != null) {
                        SystemInfo.screenWidth = defaultDisplay.getWidth();
                        SystemInfo.screenHeight = defaultDisplay.getHeight();
                        defaultDisplay.getMetrics(metrics);
                    }
                    // An unfilled DisplayMetrics has density and densityDpi of 0.
                    SystemInfo.density = metrics.density;
                    // Below the apiLevel threshold 160 is forced, and a zero densityDpi from
                    // unfilled metrics is also replaced with 160.
                    if (SystemInfo.apiLevel > 3) {
                        SystemInfo.densityDpi = metrics.densityDpi;
                    } else {
                        SystemInfo.densityDpi = 160;
                    }
                    if (SystemInfo.densityDpi == 0) {
                        SystemInfo.densityDpi = 160;
                    }
                    SystemInfo.netType = "0";

                    String deviceId = "";
                    // A thrown exception or a null result both leave cuid as an empty string.
                    try {
                        deviceId = SdkInitState.getDeviceId(SystemInfo.context);
                    } catch (Exception e) {
                        // the device id stays empty
                    }
                    SystemInfo.cuid = deviceId != null ? deviceId : "";

                    // Each value passes through JNIMD5.encodeUrlParamsValue before it is stored.
                    SystemInfo.urlParams.put("resid", JNIMD5.encodeUrlParamsValue("02"));
                    SystemInfo.urlParams.put("channel", JNIMD5.encodeUrlParamsValue("baidu"));
                    SystemInfo.urlParams.put("mb", JNIMD5.encodeUrlParamsValue(SystemInfo.model));
                    SystemInfo.urlParams.put("sv", JNIMD5.encodeUrlParamsValue(SystemInfo.sdkVersion));
                    SystemInfo.urlParams.put("os", JNIMD5.encodeUrlParamsValue(SystemInfo.osVersion));
                    // The same densityDpi fills both axes, so 320 becomes "320,320"; screen
                    // becomes width then height, for example "1080,1920".
                    SystemInfo.urlParams.put("dpi", JNIMD5.encodeUrlParamsValue(String.format("%d,%d",
                            Integer.valueOf(SystemInfo.densityDpi), Integer.valueOf(SystemInfo.densityDpi))));
                    SystemInfo.urlParams.put("cuid", JNIMD5.encodeUrlParamsValue(SystemInfo.cuid));
                    SystemInfo.urlParams.put("pcn", JNIMD5.encodeUrlParamsValue(SystemInfo.context.getPackageName()));
                    SystemInfo.urlParams.put("screen", JNIMD5.encodeUrlParamsValue(String.format("%d,%d",
                            Integer.valueOf(SystemInfo.screenWidth), Integer.valueOf(SystemInfo.screenHeight))));

                    // The native system API is created here, and it receives its settings bundle
                    // only further down through init(bundle).
                    JNISysOSAPI.create();
                    EngineContext.Holder.instance.context = environment.appContext;
                    SystemInfo.refresh();

                    Context authContext = environment.appContext;
                    ApiKeyAuth.context = authContext;
                    ApplicationInfo applicationInfo = null;
                    try {
                        // Flag 128 is PackageManager.GET_META_DATA, which makes metaData available
                        // for the API key lookup below.
                        applicationInfo = authContext.getPackageManager().getApplicationInfo(ApiKeyAuth.context.getPackageName(), 128);
                    } catch (PackageManager.NameNotFoundException e) {
                        // no application info, the API key stays unset
                    }
                    if (applicationInfo != null) {
                        // The key comes from the manifest meta-data entry with this name.
                        ApiKeyAuth.apiKey = applicationInfo.metaData.getString("com.baidu.lbsapi.API_KEY");
                    }
                    // Each auth helper is created only when absent, so state left by an earlier
                    // partial run is reused.
                    if (ApiKeyAuth.params == null) {
                        ApiKeyAuth.params = new Hashtable<>();
                    }
                    if (ApiKeyAuth.client == null) {
                        Context clientContext = ApiKeyAuth.context;
                        // Double-checked locking creates the NetworkClient singleton once. If the
                        // singleton already exists, only its static context is updated, and only
                        // when the new context is non-null.
                        if (NetworkClient.instance == null) {
                            synchronized (NetworkClient.class) {
                                if (NetworkClient.instance == null) {
                                    NetworkClient.instance = new NetworkClient(clientContext);
                                }
                            }
                        } else if (clientContext != null) {
                            NetworkClient.context = clientContext;
                        }
                        ApiKeyAuth.client = NetworkClient.instance;
                    }
                    if (ApiKeyAuth.listener == null) {
                        ApiKeyAuth.listener = new ApiKeyAuth.AuthListener(null);
                    }
                    String appName = "";
                    try {
                        // The application label goes into the auth params as "name", and any
                        // failure while reading it leaves that value empty.
                        appName = authContext.getPackageManager().getPackageInfo(ApiKeyAuth.context.getPackageName(), 0).applicationInfo
                                .loadLabel(ApiKeyAuth.context.getPackageManager()).toString();
                    } catch (Exception e) {
                        // the application name stays empty
                    }
                    EngineHandle engine = SystemInfo.engine;

                    // The bundle passed to the native init uses mostly the same values as the URL
                    // params, but without encoding and with the dpi and screen sizes as separate
                    // ints.
                    Bundle bundle = new Bundle();
                    bundle.putString("cpu", "");
                    bundle.putString("resid", "02");
                    bundle.putString("channel", "baidu");
                    bundle.putString("glr", "");
                    bundle.putString("glv", "");
                    bundle.putString("mb", SystemInfo.model);
                    bundle.putString("sv", SystemInfo.sdkVersion);
                    bundle.putString("os", SystemInfo.osVersion);
                    bundle.putInt("dpi_x", SystemInfo.densityDpi);
                    bundle.putInt("dpi_y", SystemInfo.densityDpi);
                    bundle.putString("net", SystemInfo.netType);
                    bundle.putString("cuid", SystemInfo.cuid);
                    byte[] signature = null;
                    Context infoContext = SystemInfo.context;
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES, and only the first signature's
                        // bytes are sent; a failed package lookup sends null.
                        signature = infoContext.getPackageManager().getPackageInfo(infoContext.getPackageName(), 64).signatures[0].toByteArray();
                    } catch (PackageManager.NameNotFoundException e) {
                        // the signature stays null
                    }
                    bundle.putByteArray("signature", signature);
                    bundle.putString("pcn", SystemInfo.context.getPackageName());
                    bundle.putInt("screen_x", SystemInfo.screenWidth);
                    bundle.putInt("screen_y", SystemInfo.screenHeight);
                    JNISysOSAPI.init(bundle);

                    // These values are copied back out of the bundle. Screen and dpi are formatted
                    // with parentheses here, for example "(1080,1920)", unlike the URL params.
                    ApiKeyAuth.params.put("mb", bundle.getString("mb"));
                    ApiKeyAuth.params.put("os", bundle.getString("os"));
                    ApiKeyAuth.params.put("sv", bundle.getString("sv"));
                    ApiKeyAuth.params.put("imt", "1");
                    ApiKeyAuth.params.put("net", bundle.getString("net"));
                    ApiKeyAuth.params.put("cpu", bundle.getString("cpu"));
                    ApiKeyAuth.params.put("glr", bundle.getString("glr"));
                    ApiKeyAuth.params.put("glv", bundle.getString("glv"));
                    ApiKeyAuth.params.put("resid", bundle.getString("resid"));
                    ApiKeyAuth.params.put("appid", "-1");
                    ApiKeyAuth.params.put("ver", "1");
                    ApiKeyAuth.params.put("screen",
                            String.format("(%d,%d)", Integer.valueOf(bundle.getInt("screen_x")),
                            Integer.valueOf(bundle.getInt("screen_y"))));
                    ApiKeyAuth.params.put("dpi",
                            String.format("(%d,%d)", Integer.valueOf(bundle.getInt("dpi_x")),
                            Integer.valueOf(bundle.getInt("dpi_y"))));
                    ApiKeyAuth.params.put("pcn", bundle.getString("pcn"));
                    ApiKeyAuth.params.put("cuid", bundle.getString("cuid"));
                    ApiKeyAuth.params.put("name", appName);
                    // The environment and all params must be in place before authenticate is
                    // called.
                    ApiKeyAuth.environment = environment;
                    ApiKeyAuth.authenticate();

                    Objects.requireNonNull(SdkEnvironment.getInstance());
                    // This cast cannot fail, because the instanceof check at the start of the
                    // block already rejected any non-Application context.
                    Application application = (Application) applicationContext;
                    // Only the first Application stored here is kept.
                    if (NullSafeEquals.application == null) {
                        NullSafeEquals.application = application;
                    }
                    AppContextRegistry.register(applicationContext);

                    // Crash reporting setup
                    CrashConfig crashConfig = CrashConfig.Holder.instance;
                    // SUPPORTED_ABIS is ordered by preference, so the device's preferred ABI is
                    // recorded.
                    String[] supportedAbis = Build.SUPPORTED_ABIS;
                    if (supportedAbis.length > 0) {
                        CrashConfig.cpuAbi = supportedAbis[0];
                    }
                    crashConfig.context = applicationContext;
                    String packageName = SystemInfo.packageName;
                    // All crash setup and the network-triggered background task depend on a
                    // non-empty package name, yet initialized is still set when this is skipped.
                    if (!packageName.isEmpty()) {
                        // Underscores are removed from the package name before it is joined with
                        // the separators and the SDK version, so "com.my_app" contributes
                        // "com.myapp".
                        CrashConfig.filePrefix = TextJoinerTail.join(StringBuilderFactory.create(
                                packageName.contains("_") ? packageName.replaceAll("_", "") : packageName, "_"),
                                SystemInfo.sdkVersion, "_");
                        if (StorageSettings.getInstance().storage != null) {
                            String storagePath = StorageSettings.getInstance().storage.getPath();
                            if (!storagePath.isEmpty()) {
                                // A "crash" subdirectory under the storage path is used when it
                                // exists or can be created; otherwise the storage path itself is
                                // used. An empty storage path leaves crashDir unchanged.
                                String crashPath = TextJoinerTail.join(StringBuilders.newBuilder(storagePath), File.separator, "crash");
                                File crashDirectory = new File(crashPath);
                                if (crashDirectory.exists() || crashDirectory.mkdir()) {
                                    CrashConfig.crashDir = crashPath;
                                } else {
                                    CrashConfig.crashDir = storagePath;
                                }
                            }
                        }
                        String crashDir = CrashConfig.crashDir;
                        // Crash logging is set up only when both the directory and the prefix are
                        // non-empty, and one log path serves both the Java handler and the native
                        // handler.
                        if (crashDir != null && !crashDir.isEmpty()) {
                            String filePrefix = CrashConfig.filePrefix;
                            if (filePrefix != null && !filePrefix.isEmpty()) {
                                String logPath = CrashConfig.crashDir + File.separator + CrashConfig.filePrefix;
                                CrashLogHandler crashHandler = CrashLogHandler.Holder.instance;
                                crashHandler.logPath = logPath;
                                // The handler is not installed again when a CrashLogHandler is
                                // already the default, so repeated setup does not replace it with
                                // itself.
                                if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler)) {
                                    Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                                }
                                JNIHandler.registerNativeHandler(logPath);
                            }
                        }

                        // Start the background task only when a network is available (wifi first)
                        Context crashContext = crashConfig.context;
                        boolean networkAvailable = false;
                        // A thrown getSystemService call breaks out of the labelled block, so
                        // networkAvailable stays false.
                        networkCheck:
                        {
                            boolean wifiConnected = false;
                            if (crashContext != null) {
                                ConnectivityManager connectivityManager;
                                try {
                                    connectivityManager = (ConnectivityManager) crashContext.getSystemService("connectivity");
                                } catch (Exception e) {
                                    break networkCheck;
                                }
                                if (connectivityManager != null) {
                                    try {
                                        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                                        // Type 1 is ConnectivityManager.TYPE_WIFI, and the network
                                        // must be fully connected to count.
                                        wifiConnected = activeNetwork != null && 1 == activeNetwork.getType()
                                                && activeNetwork.isConnected();
                                    } catch (Exception e) {
                                        wifiConnected = false;
                                    }
                                }
                            }
                            if (wifiConnected) {
                                networkAvailable = true;
                            } else {
                                try {
                                    // The fallback accepts any active network that is connected or
                                    // connecting. A null context or null manager makes this line
                                    // throw, and the catch treats that as no network.
                                    NetworkInfo activeNetwork = ((ConnectivityManager) crashContext.getSystemService("connectivity"))
                                            .getActiveNetworkInfo();
                                    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                                        networkAvailable = true;
                                    }
                                } catch (Exception e) {
                                    // treated as no network
                                }
                            }
                        }
                        if (networkAvailable) {
                            // The task runs on its own plain thread, so createMap does not wait
                            // for it.
                            new Thread(new BackgroundTask(crashConfig)).start();
                        }
                    }
                    // The flag is set last, so only a setup that finished without throwing is
                    // skipped on later calls.
                    SdkInitState.initialized = true;
                }
                // This value is assigned on every BAIDU creation, not only during the first setup.
                MapProviderState.current = 2;
                map = new BaiduMapDelegate(context);
                break;
            }
            default: {
                map = new GoogleMapDelegate(context);
                break;
            }
        }

        // The delegate's view fills this layout in both directions.
        map.mapView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(map.mapView);
    }

    public BaseMapDelegate getMap() {
        return map;
    }

    /**
     * The view is rebuilt right away, and the previous delegate is replaced in map.
     */
    public void setProvider(MapProvider provider) {
        this.provider = provider;
        createMap();
    }
}
