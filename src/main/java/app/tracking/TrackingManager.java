package app.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.R;
import app.global.LocationDataProvider;
import app.handler.TrackingHandler;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.model.UserAccount;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysarel.fleetanalytics.implementation.BrazeAnalytics;

import java.util.EnumSet;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Central access point of app for initiating analytics tracking.
 * It also controls the final tracking solution. Adjust and Flurry are enabled depending on
 * their configured keys and the analytics opt-in setting.
 */
public class TrackingManager implements TrackerInterface {

    /**
     * Preferences file name and key are the same string, so the stored identifier lives under this
     * key inside a file of the same name.
     */
    private static final String SHARED_PREFS_DEVICE_PRUUID = "app.tracking.device_PRUUID";

    /**
     * Type labels for the device identifier: the PRUUID label is used when no Android ID is
     * available, the UUID label when the Android ID is used.
     */
    private static final String PARAM_DEVICE_PRUUID = "device PRUUID";
    private static final String PARAM_DEVICE_UUID = "device UUID";

    /**
     * Cached for the lifetime of the process once getDeviceIdentifier has run; shared by every
     * TrackingManager instance.
     */
    private static TrackingDeviceIdentifier deviceIdentifier;

    // Available tracking services
    private AdjustTracker adjustTracker;
    /**
     * Stays null unless enableFlurry ran with every condition met; invokeTracking reads it only
     * while isFlurryTrackingAvailable is true.
     */
    private FlurryTracker flurryTracker;

    // Global flag for Adjust initialization
    private static boolean isAdjustInitialized;
    // Flags for enabling/disabling tracking solutions
    private boolean isAdjustTrackingAvailable;
    /**
     * This flag, not a null check on the tracker, is what invokeTracking uses to decide whether a
     * tracker is called.
     */
    private boolean isFlurryTrackingAvailable;

    // Tracking methods, currently only Fleetbird is used
    public enum TrackingMethod {
        FLEETBIRD
    }

    /**
     * Only trackAppOpen checks this set. The other events go through invokeTracking and ignore it.
     */
    private EnumSet<TrackingMethod> trackingMethods = EnumSet.of(TrackingMethod.FLEETBIRD);
    /**
     * Set only in the constructor, so a later enableX(false) call does not stop trackAppOpen from
     * reporting.
     */
    private boolean analyticsEnabled = false;

    // Injected classes for tracking purposes
    @Inject
    protected Context context;
    @Inject
    protected Application application;
    @Inject
    protected LocationDataProvider locationProvider;
    @Inject
    protected SharedPreferences sharedPreferences;
    @Inject
    protected AnalyticsWrapper analyticsWrapper;
    @Inject
    protected TrackingHandler handler;
    @Inject
    protected FirebaseAnalytics firebaseAnalytics;

    /**
     * Initializes the tracking manager. The 'analytics_opt_in' value is read from shared
     * preferences and depending on that the tracking solutions (Adjust, Flurry, Braze, Firebase)
     * are enabled.
     */
    public TrackingManager() {
        // Inject fields
        ApplicationModule.getComponent().inject(this);

        // A missing key counts as opted in, so a fresh install tracks until the user turns
        // analytics off.
        analyticsEnabled = sharedPreferences.getBoolean("analytics_opt_in", true);

        // Enable tracking solutions
        enableAdjust(analyticsEnabled);
        // Field injection must already have run, because this reads context and sharedPreferences.
        enableFlurry(analyticsEnabled);
        enableBraze(analyticsEnabled);

        // Firebase gets the preference value directly, with no key check, unlike the other
        // services.
        firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsEnabled);
    }

    /**
     * Adds or removes the Braze analytics in the wrapper. Without an API key or an endpoint it is
     * removed even when enable is true, and it is also removed when enable is false.
     */
    public void enableBraze(boolean enable){
        String brazeApiKey = context.getResources().getString(R.string.braze_api_key);
        String brazeEndpoint = context.getResources().getString(R.string.braze_endpoint);

        if (brazeApiKey.isEmpty() || brazeEndpoint.isEmpty() || !enable) {
            analyticsWrapper.removeAnalytics(BrazeAnalytics.INSTANCE);
        } else {
            analyticsWrapper.addAnalytics(context, BrazeAnalytics.INSTANCE);
        }
    }

    /**
     * Checks if Flurry is available for tracking, based on API Key provided,
     * shared preferences flag and customizable parameter.
     * @param enabled Whether to enable it. Combined with tracking preference settings it dictates
     *                whether the tracker will be enabled.
     */
    public void enableFlurry(boolean enabled) {
        // An empty resource string means Flurry is not configured for this build.
        String flurryApiKey = context.getResources().getString(R.string.flurry_api_key);
        // The stored opt-in is read again here, so passing true still cannot enable Flurry after
        // the user opted out.
        this.isFlurryTrackingAvailable = !flurryApiKey.isEmpty() &&
                sharedPreferences.getBoolean("analytics_opt_in", true) &&
                enabled;

        // A disable call leaves any earlier tracker instance in place; the availability flag alone
        // stops it from being used.
        if (isFlurryTrackingAvailable) {
            this.flurryTracker = new FlurryTracker();
        }
    }

    /**
     * Checks if Adjust is available for tracking, based on API Key provided,
     * shared preferences flag and customizable parameter.
     * @param enabled Whether to enable it. Combined with tracking preference settings it dictates
     *                whether the tracker will be enabled.
     */
    public void enableAdjust(boolean enabled) {
        String adjustAppToken = context.getResources().getString(R.string.adjust_app_id);
        // The token is checked for emptiness here and then passed unchanged to AdjustConfig below.
        this.isAdjustTrackingAvailable = !context.getResources().getString(R.string.adjust_app_id).isEmpty() &&
                sharedPreferences.getBoolean("analytics_opt_in", true) &&
                enabled;

        if (!isAdjustTrackingAvailable) {
            // Returning here leaves adjustTracker as it was; invokeTracking skips it because the
            // flag is now false.
            return;
        }

        // Only initialize Adjust if it hasn't been done yet
        if (!isAdjustInitialized) {
            // The SDK and its lifecycle callbacks are set up only once per process. Doing it again
            // would register duplicate activity callbacks.
            AdjustConfig config = new AdjustConfig(
                    this.application, adjustAppToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            Adjust.onCreate(config);

            this.application.registerActivityLifecycleCallbacks(
                    new AdjustTracker.AdjustLifecycleCallbacks()
            );

            // Static and never reset, so disabling Adjust and then enabling it again reuses the
            // first setup and only creates a new tracker.
            isAdjustInitialized = true;
        }

        this.adjustTracker = new AdjustTracker();
    }

    /**
     * Disposes the {@link TrackingHandler}.
     */
    public void disposeFleetTracking() {
        // The handler is injected, so other holders of the same handler may be affected.
        handler.dispose();
    }

    /**
     * Get the {@link TrackingDeviceIdentifier} for this particular device.
     * First, we check to see if there is any Android ID available.
     * If Android ID is available, we return it.
     * Otherwise, we check the shared preferences for if <b>device_PRUUID</b> was already generated
     * - if not, we generate it and store it in the shared preferences.
     * <b>IMPORTANT</b> - device_PRUUID is deleted when apps data is cleared. If the Android ID is not
     * present and data is cleared, device_PRUUID will be reset and generated anew.
     *
     * @param context Context
     * @return TrackingDeviceIdentifier (device identifier)
     */
    synchronized static TrackingDeviceIdentifier getDeviceIdentifier(Context context) {

        // Synchronized and cached, so concurrent first calls resolve to a single identifier.
        if (deviceIdentifier == null) {

            final String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            // The Android ID is tried first. The type is set to UUID even though the value may
            // still turn out to be null.
            deviceIdentifier = new TrackingDeviceIdentifier(PARAM_DEVICE_UUID, androidId);

            // If the android id is null, we get the PRUUID
            if (deviceIdentifier.value == null) {
                // Create a PRUUID
                SharedPreferences pref = context.getSharedPreferences("app.tracking.device_PRUUID", Context.MODE_PRIVATE);
                deviceIdentifier.type = PARAM_DEVICE_PRUUID;
                deviceIdentifier.value = pref.getString(SHARED_PREFS_DEVICE_PRUUID, null);

                // If shared prefs doesn't have the PRUUID, generate it and write it
                if (deviceIdentifier.value == null) {

                    // The random UUID is persisted so the same value survives a restart until app
                    // data is cleared.
                    deviceIdentifier.value = UUID.randomUUID().toString();

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(SHARED_PREFS_DEVICE_PRUUID, deviceIdentifier.value);
                    // The write is asynchronous, but the in-memory cache already holds the value
                    // for this process.
                    editor.apply();
                }
            }
        }

        return deviceIdentifier;
    }

    @Override
    public void trackAppResumed() {
        // Track the app opening
        LatLng pos = locationProvider.getUserPosition();
        // Without a known position the app-open event is skipped, but the per-tracker resumed
        // event is still sent.
        if (pos != null) {
            // When no user account is stored, userId stays null and the open event is sent without
            // one.
            Long userId = null;
            UserAccount user = UserAccount.get(context);

            if (user != null) {
                userId = (long) user.getUserId();
            }
            trackAppOpen(pos.latitude, pos.longitude, userId);
        }

        this.invokeTracking(TrackerInterface::trackAppResumed);
    }

    @Override
    public void trackAppStarted() {
        // Track the app opening
        LatLng pos = locationProvider.getUserPosition();
        // Same rule as trackAppResumed: the location-based open event is sent only when a position
        // is available.
        if (pos != null) {
            Long userId = null;
            UserAccount user = UserAccount.get(context);

            if (user != null) {
                userId = (long) user.getUserId();
            }
            trackAppOpen(pos.latitude, pos.longitude, userId);
        }

        this.invokeTracking(TrackerInterface::trackAppStarted);
    }

    @Override
    public void trackDeepLinkOpened(String url) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackDeepLinkOpened(url));
    }

    @Override
    public void trackLogin() {
        this.invokeTracking(TrackerInterface::trackLogin);
    }

    @Override
    public void trackLogout() {
        this.invokeTracking(TrackerInterface::trackLogout);
    }

    @Override
    public void trackStartRegistration() {
        this.invokeTracking(TrackerInterface::trackStartRegistration);
    }

    @Override
    public void trackEndRegistration() {
        this.invokeTracking(TrackerInterface::trackEndRegistration);
    }

    @Override
    public void trackRideStarted() {
        this.invokeTracking(TrackerInterface::trackRideStarted);
    }

    @Override
    public void trackRideEnded(Reservation reservation) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackRideEnded(reservation));
    }

    @Override
    public void trackCustomReservationDuration(long duration) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackCustomReservationDuration(duration));
    }

    @Override
    public void trackNotificationReadMore(String action) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackNotificationReadMore(action));
    }

    @Override
    public void trackNotificationDismissed(String action) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackNotificationDismissed(action));
    }

    @Override
    public void trackPermissionGPSGranted() {
        this.invokeTracking(TrackerInterface::trackPermissionGPSGranted);
    }

    @Override
    public void trackPermissionGPSDenied() {
        this.invokeTracking(TrackerInterface::trackPermissionGPSDenied);
    }

    @Override
    public void trackUiContactSupport(String caller) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackUiContactSupport(caller));
    }

    @Override
    public void trackUiQuickOpenButton() {
        this.invokeTracking(TrackerInterface::trackUiQuickOpenButton);
    }

    @Override
    public void trackUiRelocateButton() {
        this.invokeTracking(TrackerInterface::trackUiRelocateButton);
    }

    @Override
    public void trackUiAfterRentalPictureTaken() {
        this.invokeTracking(TrackerInterface::trackUiAfterRentalPictureTaken);
    }

    @Override
    public void trackUiAfterRentalPictureSkipped() {
        this.invokeTracking(TrackerInterface::trackUiAfterRentalPictureSkipped);
    }

    @Override
    public void trackUiRegistrationPaymentMethodSkipped() {
        this.invokeTracking(TrackerInterface::trackUiRegistrationPaymentMethodSkipped);
    }

    @Override
    public void trackUiReservationButton() {
        this.invokeTracking(TrackerInterface::trackUiReservationButton);
    }

    @Override
    public void trackUiShareWithFriends() {
        this.invokeTracking(TrackerInterface::trackUiShareWithFriends);
    }

    @Override
    public void trackUiMenuEntrySelected(String id) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackUiMenuEntrySelected(id));
    }

    @Override
    public void trackUiScreen(TraceableScreen.ScreenIdentifier id) {
        this.invokeTracking(trackerInterface -> trackerInterface.trackUiScreen(id));
    }

    /**
     * This is the actual "pass-through" tracking method which tracks the event for all
     * enabled tracking methods. Simply implement a
     * {@link TrackingManager.TrackerHandler} and override the method with the appropriate
     * tracking implementation.
     * @param handler TrackerHandler to call from
     */
    private void invokeTracking(TrackingManager.TrackerHandler handler) {
        // Dispatch all method tracking calls to enabled tracking methods here.
        // Make sure you check for the corresponding enabled flags for some tracking methods,
        // as some do have an opt-in functionality.

        // Adjust tracking
        if (isAdjustTrackingAvailable) {
            // Adjust is called before Flurry. Each tracker is called only while its availability
            // flag is set.
            handler.onInvokeTracking(this.adjustTracker);
        }

        // Flurry tracking
        if (isFlurryTrackingAvailable) {
            handler.onInvokeTracking(this.flurryTracker);
        }
    }

    // Reports the app opening to the Fleetbird tracking handler when analytics are enabled
    private void trackAppOpen(Double lat, Double lng, Long userId) {
        // Track app opening with custom parameters
        if (trackingMethods.contains(TrackingMethod.FLEETBIRD) && analyticsEnabled) {
            // Logged only after both checks pass, so the log reflects events actually handed to
            // the handler.
            Timber.d("Tracked event: %s", "appOpen");
            handler.trackAppOpen(lat, lng, userId);
        }
    }

    /**
     * Callback used to invoke a tracking call on each enabled tracker.
     */
    private interface TrackerHandler {
        void onInvokeTracking(TrackerInterface trackerInterface);
    }

    /**
     * The fields are mutable so getDeviceIdentifier can switch type and value in place when it
     * falls back.
     */
    static class TrackingDeviceIdentifier {
        String type;
        String value;

        TrackingDeviceIdentifier(String type, String value) {
            this.type = type;
            this.value = value;
        }
    }
}
