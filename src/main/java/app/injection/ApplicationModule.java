/*
 * Supplies the object graph's bindings. Most are new instances of app services, each scoped
 * @Singleton so that one component hands out a single shared copy; a few pass along existing
 * instances or take other bindings as parameters. The constructor also starts the networking,
 * logging and Realm libraries with the application object, so the module must be built before
 * those libraries are used. The static component field lets code without injection reach the built
 * component.
 */
package app.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ActivityAccessor;
import app.CarSharingApplication;
import app.api.ApiAdapter;
import app.api.fleetbird.ApiAdapterFleetbird;
import app.bottomsheet.BottomSheetManager;
import app.communication.RequestManager;
import app.features.AfterRentalPictureFeature;
import app.features.CallFeature;
import app.features.CameraPermissionFeature;
import app.features.ConnectionCheckFeature;
import app.features.QrCodeFeature;
import app.features.StoragePermissionFeature;
import app.features.VideoVerificationFeature;
import app.features.WebFeature;
import app.global.CurrentUserViewModel;
import app.global.DeepLinkManager;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.global.TextProvider;
import app.global.TimeManager;
import app.global.UserDataProvider;
import app.calrenor.CalreNorManager;
import app.map.MapMarkerGraphicProvider;
import app.pushnotification.PushNotificationWrapper;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;
import app.util.FirebaseCrashReportTree;

import com.androidnetworking.AndroidNetworking;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysarel.businesscomponents.util.FleetFormat;
import com.sysarel.directionsapi.api.DirectionsAPI;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.di.ApiModule;

import dagger.Provides;

import io.realm.Realm;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Including ApiModule merges its bindings into any component that lists this module, without the
 * component naming ApiModule itself.
 */
@dagger.Module(includes = ApiModule.class)
public class ApplicationModule {

    /**
     * This stays null until setComponent is called, so any getComponent call made earlier returns
     * null.
     */
    private static ApplicationComponent component;

    private final CarSharingApplication application;

    public ApplicationModule(CarSharingApplication application) {
        AndroidNetworking.initialize(application);
        // Register Firebase tree with Timber
        Timber.plant(new FirebaseCrashReportTree());
        this.application = application;
        // Realm must be initialized with a Context before any Realm instance is opened.
        Realm.init(application);
    }

    public static ApplicationComponent getComponent() {
        return component;
    }

    public static void setComponent(ApplicationComponent component) {
        ApplicationModule.component = component;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // Context and Application both resolve to the same application object, so Context
        // consumers get the app-wide context rather than an activity's.
        return application;
    }

    @Provides
    @Singleton
    ActivityAccessor provideActivityAccessor() {
        return new ActivityAccessor();
    }

    @Provides
    @Singleton
    ApiAdapter provideApiAdapter() {
        return new ApiAdapterFleetbird();
    }

    @Provides
    @Singleton
    FleetAPI provideFleetAPI() {
        return new FleetAPI();
    }

    @Provides
    @Singleton
    DirectionsAPI provideDirectionsAPI() {
        return new DirectionsAPI();
    }

    @Provides
    @Singleton
    TopBarView.TopbarAccessor provideTopbarAccessor() {
        return new TopBarView.TopbarAccessor();
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Both logging switches are off: an event posted with no subscribers, or a subscriber that
        // throws, produces no EventBus log output.
        return EventBus
                .builder()
                .logNoSubscriberMessages(false)
                .logSubscriberExceptions(false)
                .build();
    }

    @Provides
    @Singleton
    LocationDataProvider provideLocationDataProvider() {
        return new LocationDataProvider();
    }

    @Provides
    @Singleton
    TextProvider provideTextProvider() {
        return new TextProvider();
    }

    @Provides
    @Singleton
    UserDataProvider provideUserDataProvider() {
        return new UserDataProvider();
    }

    @Provides
    @Singleton
    MapMarkerGraphicProvider provideMapMarkerGraphicProvider() {
        return new MapMarkerGraphicProvider();
    }

    @Provides
    @Singleton
    ConnectionCheckFeature provideConnectionCheckFeature() {
        return new ConnectionCheckFeature();
    }

    @Provides
    @Singleton
    TimeManager provideTimeManager() {
        return new TimeManager();
    }

    @Provides
    @Singleton
    DeepLinkManager provideDeepLinkManager() {
        return new DeepLinkManager();
    }

    @Provides
    @Singleton
    VideoVerificationFeature provideVideoVerificationFeature() {
        return new VideoVerificationFeature();
    }

    @Provides
    @Singleton
    CallFeature provideCallFeature() {
        return new CallFeature();
    }

    @Provides
    @Singleton
    QrCodeFeature provideQrCodeFeature() {
        return new QrCodeFeature();
    }

    @Provides
    @Singleton
    WebFeature provideWebFeature() {
        return new WebFeature();
    }

    @Provides
    @Singleton
    AfterRentalPictureFeature provideAfterRentalPictureFeature() {
        return new AfterRentalPictureFeature();
    }

    @Provides
    @Singleton
    CameraPermissionFeature provideCameraPermissionFeature() {
        return new CameraPermissionFeature();
    }

    @Provides
    @Singleton
    StoragePermissionFeature provideStoragePermissionFeature() {
        return new StoragePermissionFeature();
    }

    @Provides
    @Singleton
    TrackingManager provideTrackingManager() {
        return new TrackingManager();
    }

    @Provides
    @Singleton
    RequestManager provideRequestManager(EventBus eventBus) {
        return new RequestManager(eventBus);
    }

    @Provides
    @Singleton
    CalreNorManager provideHudMessageManager() {
        return new CalreNorManager();
    }

    @Provides
    @Singleton
    CurrentUserViewModel provideUserReservationViewModel() {
        return new CurrentUserViewModel();
    }

    @Provides
    @Singleton
    BottomSheetManager provideBottomSheetManager() {
        return new BottomSheetManager();
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        // Private mode limits the preferences file to this app; every consumer shares this one
        // file.
        return application.getSharedPreferences("com.blueduck.app", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    FleetFormat provideFleetFormat() {
        // Hands out the library's existing INSTANCE instead of constructing one.
        return FleetFormat.INSTANCE;
    }

    @Provides
    @Singleton
    ReservationDataProvider provideReservationDataProvider(Context context, ApiAdapter apiAdapter, EventBus eventBus, SharedPreferences sharedPreferences) {
        // Dagger first resolves the singleton Context, ApiAdapter, EventBus and SharedPreferences;
        // the constructor takes them in a different order than this method's parameters.
        return new ReservationDataProvider(eventBus, context, apiAdapter, sharedPreferences);
    }

    @Provides
    @Singleton
    AnalyticsWrapper provideAnalytics(UserDataProvider userDataProvider) {
        // AnalyticsWrapper receives the same UserDataProvider singleton as every other consumer.
        return new AnalyticsWrapper(userDataProvider);
    }

    @Provides
    @Singleton
    PushNotificationWrapper providePushNotificationWrapper() {
        // Like provideFleetFormat, this returns an existing INSTANCE, so @Singleton creates no
        // extra copy.
        return PushNotificationWrapper.INSTANCE;
    }

    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics(Context c) {
        // Receives the application Context from provideContext, so the analytics instance is not
        // tied to an activity.
        return FirebaseAnalytics.getInstance(c);
    }
}
