/*
 * Sets up the SDK's context, API URLs, preferences, Realm database and managers through initSdk.
 * It then starts or stops the long-running managers as the app enters or leaves the foreground.
 * Two inputs are tracked: a count of started activities, and process-lifecycle ON_START and
 * ON_STOP events. Both lead to onAppForeground and onAppBackground, which flip the static
 * inBackground flag and return early if it already has the target value. Until
 * initializationCompleted runs, those methods only record the flag. initializationCompleted then
 * replays the current state so the managers actually start or stop.
 */
package com.melrivio.carshare.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.config.ClientConfiguration;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;
import java.util.Objects;

import app.core.AuthSession;
import app.core.Diagnostics;
import app.core.Interceptors;
import app.core.SdkPreferences;

public class MelrivioSdkApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {


    /**
     * This gate keeps onAppForeground and onAppBackground from touching managers until
     * initializationCompleted sets it.
     */
    public boolean initCompleted = false;
    /**
     * It starts true so that the first activity start or process ON_START counts as coming to the
     * foreground.
     */
    public static boolean inBackground = true;
    public static int startedActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Activity callbacks and the process lifecycle observer are both registered, and either
        // can move the app's state.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The handler is installed globally for RxJava errors that reach no subscriber.
        RxJavaPlugins.setErrorHandler(Interceptors.defaultHook);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start after a move to the background finds inBackground true, so later
        // starts skip onAppForeground.
        startedActivityCount++;
        // the 'started activity' ensures brought-to-foreground, but does not necessarily ensure created-to-start
        if (isAppBackground()) {
            onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // The count is clamped so that more stops than starts leave it at zero rather than
        // negative.
        if (startedActivityCount < 0) {
            startedActivityCount = 0;
        }
        // the 'stopped activity' does not ensure that the device is brought to background
        // it could be a simple navigation from one activity to another
        if (startedActivityCount <= 0) {
            onAppBackground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void initSdk(ApiConfiguration apiConfiguration, ClientConfiguration clientConfiguration, boolean scheduleBookingApp) {
        MelrivioSdkManager manager = MelrivioSdkManager.getInstance();
        Objects.requireNonNull(manager);

        // Gets the name of the current process
        String currentProcessName = "";
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // If no process matches this pid, the name stays empty, the check below passes and setup
        // goes ahead.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (android.os.Process.myPid() == processInfo.pid) {
                currentProcessName = processInfo.processName;
                break;
            }
        }
        Diagnostics.Logger[] loggers = Diagnostics.loggers;

        // In a process whose name contains ":lost", all setup is skipped and the method does
        // nothing more.
        if (!currentProcessName.contains(":lost")) {
            manager.appContext = getApplicationContext();
            MelrivioSdkManager.isScheduleBookingApp = scheduleBookingApp;

            AuthSession.apiConfiguration = apiConfiguration;
            // Each base URL gets "/" appended unconditionally, so a value that already ends in "/"
            // ends with two.
            AuthSession.guestBaseUrl = apiConfiguration.getGuestApiBaseUrl() + "/";
            AuthSession.customerBaseUrl = apiConfiguration.getCustomerApiBaseUrl() + "/";
            AuthSession.apiBaseUrl = apiConfiguration.getOauth2ProviderBaseUrl() + "/";

            // A mode of 0 is Context.MODE_PRIVATE.
            SdkPreferences.preferences = manager.appContext.getSharedPreferences("melrivio_sdk_prefs", 0);

            Context appContext = manager.appContext;
            Object realmLock = Realm.class;
            // Realm.init runs while holding the lock on the Realm class object.
            synchronized (Realm.class) {
                Realm.init(appContext);
            }

            RealmConfiguration config = manager.buildRealmConfiguration();

            // Try opening the local database; if that fails, delete it and set the configuration again
            Realm.setDefaultConfiguration(config);
            Realm realm;
            try {
                // Opening the default instance tests the stored database. On failure the file is
                // deleted and a newly built configuration is set; on success the test instance is
                // closed at once.
                realm = Realm.getDefaultInstance();
            } catch (Exception err) {
                //Empty old data
                Realm.deleteRealm(config);
                Realm.setDefaultConfiguration(manager.buildRealmConfiguration());
                realm = null;
            }
            if (realm != null) {
                realm.close();
            }

            // The location manager gets the client configuration's default latitude and longitude.
            MelrivioSdkManager.Locator_Mgr.init(manager.appContext, clientConfiguration.getDefaultLat(),
                    clientConfiguration.getDefaultLon());
            MelrivioSdkManager.Network_Mgr.init(manager.appContext);

            // Initialization of the different managers
            Objects.requireNonNull(MelrivioSdkManager.VehicleModel_Mgr_SB);
            Objects.requireNonNull(MelrivioSdkManager.Station_Mgr_SB);
            Objects.requireNonNull(MelrivioSdkManager.Booking_Mgr_SB);
            MelrivioSdkManager.Vehicles_Mgr.init();
            MelrivioSdkManager.Parkings_Mgr.init();
            MelrivioSdkManager.HomeZones_Mgr.init();
            MelrivioSdkManager.Journey_Mgr.init();
            MelrivioSdkManager.States_Mgr.init();
            MelrivioSdkManager.Api_Mgr.init();
            MelrivioSdkManager.Scheduler_Mgr.init(manager.appContext);
            MelrivioSdkManager.Credentials_Mgr.init();
            MelrivioSdkManager.VehiclesFilter_Mgr.init();
            MelrivioSdkManager.Cities_Mgr.init();
            MelrivioSdkManager.Initializer_Mgr.init(manager.appContext);
            Objects.requireNonNull(MelrivioSdkManager.Initializer_Mgr_SB);
            MelrivioSdkManager.Bluetooth_Mgr.init(manager.appContext);
            MelrivioSdkManager.Pricing_Mgr.init();
            Objects.requireNonNull(MelrivioSdkManager.Debug_Mgr_SB);

            loggers = Diagnostics.loggers;
            // Any stored value other than 0, including a missing key read as -1, is replaced with
            // 0. apply writes it asynchronously.
            if (SdkPreferences.preferences.getInt("sdk_version_code", -1) != 0) {
                SdkPreferences.preferences.getInt("sdk_version_code", -1);
                SdkPreferences.preferences.edit().putInt("sdk_version_code", 0).apply();
            }
        }
    }

    public void initSdk(ApiConfiguration apiConfiguration, ClientConfiguration clientConfiguration) {
        // This overload passes false for scheduleBookingApp.
        initSdk(apiConfiguration, clientConfiguration, false);
    }

    public void initializationCompleted() {
        // The flag is flipped first so that the matching method passes its early-return check. For
        // example, if inBackground is true it becomes false, and then onAppBackground runs fully,
        // sets it back to true and stops the managers.
        initCompleted = true;
        if (inBackground) {
            inBackground = false;
            onAppBackground();
        } else {
            inBackground = true;
            onAppForeground();
        }
    }

    public static boolean isAppBackground() {
        return inBackground;
    }

    public boolean isInitCompleted() {
        return initCompleted;
    }

    /**
     * Part for foreground background detection through the process lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        onAppForeground();
    }

    public void onAppForeground() {
        if (!isAppBackground()) {
            return;
        }
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        // The flag is updated before the initialization check, so the state is recorded even when
        // no managers start.
        inBackground = false;

        // When initCompleted == false, background "simulation" will be executed after initializationCompleted is called
        if (!isInitCompleted()) {
            return;
        }

        // Location and network observation start first, then states, the scheduler, Bluetooth and
        // journeys.
        MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
        MelrivioSdkManager.Network_Mgr.startNetworkObserver();

        MelrivioSdkManager.States_Mgr.startStatesManager();
        MelrivioSdkManager.Scheduler_Mgr.startScheduler();
        MelrivioSdkManager.Bluetooth_Mgr.startBluetoothManager();
        MelrivioSdkManager.Journey_Mgr.startJourneyManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        onAppBackground();
    }

    public void onAppBackground() {
        if (isAppBackground()) {
            return;
        }
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        inBackground = true;
        // The activity count is reset here because the process lifecycle can report a background
        // before every activity stop has been counted.
        startedActivityCount = 0;

        // When initCompleted == false, background "simulation" will be executed after initializationCompleted is called
        if (!isInitCompleted()) {
            return;
        }

        // Managers are stopped in the same order they were started.
        MelrivioSdkManager.Locator_Mgr.stopLocationUpdates();
        MelrivioSdkManager.Network_Mgr.stopNetworkObserver();

        MelrivioSdkManager.States_Mgr.stopStatesManager();
        MelrivioSdkManager.Scheduler_Mgr.stopScheduler();
        MelrivioSdkManager.Bluetooth_Mgr.stopBluetoothManager();
        MelrivioSdkManager.Journey_Mgr.stopJourneyManager();
    }

    public static void grantedPermissions(List<String> permissions) {
        for (String permission : permissions) {
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            // Only ACCESS_FINE_LOCATION has an effect: location updates start and the Bluetooth
            // status is refreshed, whether or not the app is in the foreground.
            if (permission.contentEquals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
                MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
            }
        }
    }

}
