/*
 * Builds the app's object graph and fills the fields of activities, fragments, panels, views,
 * features and helpers with shared service objects. A Builder collects three modules and the
 * private constructor hands them to initialize. initialize only wires Provider objects together
 * and creates no service: the first get() on a cached provider makes the object, and every later
 * get() returns that same one. Each public inject overload forwards to a private injectX method,
 * which calls field setters in a fixed order and returns the instance. Helpers such as
 * getVehicleController build a new object on every call instead of sharing one.
 */
package app.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ActivityAccessor;
import app.AppEvent;
import app.AppEvent_MembersInjector;
import app.CarSharingApplication;
import app.CarSharingApplication_AppProvider_MembersInjector;
import app.CarSharingApplication_MembersInjector;
import app.ChooserPopup;
import app.ChooserPopup_MembersInjector;
import app.LaunchActivity;
import app.LaunchActivity_MembersInjector;
import app.MainActivity;
import app.MainActivity_MembersInjector;
import app.SplashDrawable;
import app.SplashDrawable_MembersInjector;
import app.api.ApiAdapter;
import app.api.fleetbird.ApiAdapterFleetbird;
import app.api.fleetbird.ApiAdapterFleetbird_MembersInjector;
import app.api.fleetbird.FleetbirdRequests_Factory;
import app.api.wunder.StripeCardPaymentRegistration;
import app.api.wunder.StripeCardPaymentRegistration_MembersInjector;
import app.bottomsheet.BottomSheet;
import app.bottomsheet.BottomSheetManager;
import app.bottomsheet.BottomSheetTermsOfService;
import app.bottomsheet.BottomSheetTermsOfService_MembersInjector;
import app.bottomsheet.BottomSheetView;
import app.bottomsheet.BottomSheetView_MembersInjector;
import app.cardview.CardFragment;
import app.cardview.CardFragment_MembersInjector;
import app.cardview.CardViewControllerBase;
import app.cardview.CardViewControllerBase_MembersInjector;
import app.cardview.CardViewControllerCarFreeCompact;
import app.cardview.CardViewControllerCarReserved;
import app.cardview.CardViewControllerCompactOpenCarCheck;
import app.cardview.CardViewControllerCompactOpenCarCheck_MembersInjector;
import app.cardview.CardViewModel;
import app.cardview.CardViewModel_MembersInjector;
import app.cardview.CardWidgetBillingAddressPicker;
import app.cardview.CardWidgetBillingAddressPicker_MembersInjector;
import app.cardview.CardWidgetDurationPicker;
import app.cardview.CardWidgetDurationPicker_MembersInjector;
import app.cardview.CardWidgetLocation;
import app.cardview.CardWidgetLocation_MembersInjector;
import app.cardview.CardWidgetReservationCountDown;
import app.cardview.CardWidgetReservationCountDown_MembersInjector;
import app.cardview.CardWidgetSettingsButton;
import app.cardview.CardWidgetSettingsButton_MembersInjector;
import app.cardview.CardWidgetTally;
import app.cardview.CardWidgetTally_MembersInjector;
import app.communication.RequestManager;
import app.communication.requests.BaseRequest;
import app.communication.requests.BaseRequest_MembersInjector;
import app.communication.requests.CarReservationHandlingRequest;
import app.communication.requests.CarReservationHandlingRequest_MembersInjector;
import app.controller.RegistrationController;
import app.controller.ServiceNotificationHandler;
import app.controller.vehicle.PersistenceController;
import app.controller.vehicle.VehicleController;
import app.controller.vehicle.VehicleTypesPersistenceController;
import app.controller.vehicle.VehicleTypesPersistenceController_Factory;
import app.features.AfterRentalPictureFeature;
import app.features.AfterRentalPictureFeature_MembersInjector;
import app.features.CallFeature;
import app.features.CallFeature_MembersInjector;
import app.features.CameraPermissionFeature;
import app.features.QrCodeFeature;
import app.features.QrCodeFeature_MembersInjector;
import app.features.StoragePermissionFeature;
import app.features.VideoVerificationFeature;
import app.features.VideoVerificationFeature_MembersInjector;
import app.features.WebFeature;
import app.features.WebFeature_MembersInjector;
import app.global.CurrentUserViewModel;
import app.global.CurrentUserViewModel_MembersInjector;
import app.global.DeepLinkManager;
import app.global.DeepLinkManager_MembersInjector;
import app.global.LocationDataProvider;
import app.global.LocationDataProvider_MembersInjector;
import app.global.ReservationDataProvider;
import app.global.ReservationDataProvider_MembersInjector;
import app.global.TextProvider;
import app.global.TextProvider_MembersInjector;
import app.global.TimeManager;
import app.global.TimeManager_MembersInjector;
import app.global.UserDataProvider;
import app.global.UserDataProvider_MembersInjector;
import app.handler.HelmetCheckHandler;
import app.handler.HelmetCheckHandler_MembersInjector;
import app.handler.LocationHandler;
import app.handler.SupportPromptHandler;
import app.handler.SupportPromptHandler_MembersInjector;
import app.handler.TrackingHandler;
import app.calrenor.CalreNorDashboardView;
import app.calrenor.CalreNorDashboardView_MembersInjector;
import app.calrenor.CalreNorManager;
import app.map.MapFragment;
import app.map.MapFragment_MembersInjector;
import app.map.MapMarker;
import app.map.MapMarkerCar;
import app.map.MapMarkerCar_MembersInjector;
import app.map.MapMarkerCity;
import app.map.MapMarkerCity_MembersInjector;
import app.map.MapMarkerCluster;
import app.map.MapMarkerCluster_MembersInjector;
import app.map.MapMarkerContainerHexGrid;
import app.map.MapMarkerContainerHexGrid_MembersInjector;
import app.map.MapMarkerController;
import app.map.MapMarkerController_MembersInjector;
import app.map.MapMarkerGraphicProvider;
import app.map.MapMarkerGraphicProvider_MembersInjector;
import app.map.MapMarker_MembersInjector;
import app.map.MapPathController;
import app.map.MapPathController_MembersInjector;
import app.map.MapPolygonController;
import app.map.MapPolygonController_MembersInjector;
import app.map.MapWidgetLocationCarousel;
import app.map.MapWidgetLocationCarousel_MembersInjector;
import app.map.MapWidgetSearchNavigation;
import app.map.MapWidgetSearchNavigation_MembersInjector;
import app.model.Reservation;
import app.model.Reservation_MembersInjector;
import app.panelview.PanelController;
import app.panelview.PanelControllerAfterRentalPicture;
import app.panelview.PanelControllerAfterRentalPicture_MembersInjector;
import app.panelview.PanelControllerDamageList;
import app.panelview.PanelControllerDamageList_MembersInjector;
import app.panelview.PanelControllerDamageReport;
import app.panelview.PanelControllerDamageReport_MembersInjector;
import app.panelview.PanelControllerFiveStarRating;
import app.panelview.PanelControllerFiveStarRating_MembersInjector;
import app.panelview.PanelControllerLogin;
import app.panelview.PanelControllerLogin_MembersInjector;
import app.panelview.PanelControllerMainMenu;
import app.panelview.PanelControllerMainMenu_MembersInjector;
import app.panelview.PanelControllerNearbyVehicles;
import app.panelview.PanelControllerNearbyVehicles_MembersInjector;
import app.panelview.PanelControllerPointOfInterestDetail;
import app.panelview.PanelControllerPointOfInterestDetail_MembersInjector;
import app.panelview.PanelControllerPrivacySettings;
import app.panelview.PanelControllerPrivacySettings_MembersInjector;
import app.panelview.PanelControllerQrReader;
import app.panelview.PanelControllerQrReader_MembersInjector;
import app.panelview.PanelControllerRegistrationCardData;
import app.panelview.PanelControllerRegistrationCardData_MembersInjector;
import app.panelview.PanelControllerRegistrationPersonalData;
import app.panelview.PanelControllerRegistrationPersonalData_MembersInjector;
import app.panelview.PanelControllerRegistrationSuccessful;
import app.panelview.PanelControllerRegistrationSuccessful_MembersInjector;
import app.panelview.PanelControllerReservationConclusion;
import app.panelview.PanelControllerReservationConclusion_MembersInjector;
import app.panelview.PanelControllerReservationHistory;
import app.panelview.PanelControllerReservationHistory_MembersInjector;
import app.panelview.PanelControllerTutorial;
import app.panelview.PanelControllerTutorial_MembersInjector;
import app.panelview.PanelControllerVehicleStatusReport;
import app.panelview.PanelControllerVehicleStatusReport_MembersInjector;
import app.panelview.PanelControllerVideoVerification;
import app.panelview.PanelControllerVideoVerificationCamera;
import app.panelview.PanelControllerVideoVerificationCamera_MembersInjector;
import app.panelview.PanelControllerVideoVerification_MembersInjector;
import app.panelview.PanelControllerWeb;
import app.panelview.PanelControllerWebAndroidJsInterface;
import app.panelview.PanelControllerWebAndroidJsInterface_MembersInjector;
import app.panelview.PanelControllerWeb_MembersInjector;
import app.panelview.PanelController_MembersInjector;
import app.panelview.PanelFragment;
import app.panelview.PanelFragment_MembersInjector;
import app.pushnotification.PushNotificationWrapper;
import app.topbar.TopBarView;
import app.topbar.TopBarView_BarButton_MembersInjector;
import app.topbar.TopBarView_MembersInjector;
import app.tracking.AdjustTracker;
import app.tracking.AdjustTracker_MembersInjector;
import app.tracking.AnalyticsWrapper;
import app.tracking.FlurryTracker;
import app.tracking.FlurryTracker_MembersInjector;
import app.tracking.TrackingManager;
import app.tracking.TrackingManager_MembersInjector;
import app.util.ui.RequestActivityIndicatorController;
import app.util.ui.RequestActivityIndicatorController_MembersInjector;
import app.vehicle.dto.VehicleTypeDTO;
import app.view.UserVerificationBannerView;
import app.view.UserVerificationBannerView_MembersInjector;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sysarel.businesscomponents.configuration.FirebaseFleetConfiguration;
import com.sysarel.businesscomponents.configuration.FirebaseFleetConfiguration_Factory;
import com.sysarel.businesscomponents.configuration.FleetConfiguration;
import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import com.sysarel.businesscomponents.di.configuration.ConfigModule_Companion_ProvideFirebaseRemoteConfigFactory;
import com.sysarel.businesscomponents.util.FleetFormat;
import com.sysarel.directionsapi.api.DirectionsAPI;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.api.TokenRefreshAuthenticator;
import com.sysarel.fleetapi.api.TokenRefreshAuthenticator_Factory;
import com.sysarel.fleetapi.di.ApiModule;
import com.sysarel.fleetapi.di.ApiModule_ProvideAdapterFactoryFactory;
import com.sysarel.fleetapi.di.ApiModule_ProvideAuthServiceFactory;
import com.sysarel.fleetapi.di.ApiModule_ProvideBaseUrlFactory;
import com.sysarel.fleetapi.di.ApiModule_ProvideConverterFactory;
import com.sysarel.fleetapi.di.ApiModule_ProvideOkHttpClientFactory;
import com.sysarel.fleetapi.di.ApiModule_ProvideRetrofitFactory;
import com.sysarel.fleetapi.di.PersistenceModule;
import com.sysarel.fleetapi.di.PersistenceModule_ProvideAppDatabaseFactory;
import com.sysarel.fleetapi.di.PersistenceModule_ProvideContextFactory;
import com.sysarel.fleetapi.di.PersistenceModule_ProvideVehicleDaoFactory;
import com.sysarel.fleetapi.persistence.AppDatabase;
import com.sysarel.fleetapi.persistence.dao.VehicleDao;
import com.sysarel.fleetapi.repository.AuthRepository;
import com.sysarel.fleetapi.repository.AuthRepository_Factory;
import com.sysarel.fleetapi.service.AuthService;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements ApplicationComponent. All of its state is the Provider fields below, each set once by
 * initialize and afterwards only read. One component owns one set of cached services, so two
 * components built separately would hand out two EventBus objects, two Retrofit clients and two
 * databases. Types injected from different components would therefore not see each other's data or
 * events.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * Cached through DoubleCheck, so the first get() asks ApplicationModule for the Application
     * and later calls return the same object. injectTrackingManager is the only place in this
     * class that reads it.
     */
    private Provider<Application> provideApplicationProvider;

    /**
     * One cached accessor shared by MainActivity, the features, most panels, card controllers, map
     * pieces and several views. They all receive the same instance for the life of this component.
     */
    private Provider<ActivityAccessor> provideActivityAccessorProvider;

    /**
     * Single EventBus for the component. Besides being set on many injected types, it is a
     * constructor input for RequestManager and ReservationDataProvider. Because every holder gets
     * this one cached bus, events posted by one type can reach subscribers that registered on the
     * bus in any other type.
     */
    private Provider<EventBus> provideEventBusProvider;

    /**
     * Module-provided TimeManager. CarSharingApplication receives it, but this class fills the
     * TimeManager's own bus field only when inject(TimeManager) is called on it.
     */
    private Provider<TimeManager> provideTimeManagerProvider;

    /**
     * Cached AnalyticsWrapper. Its factory also takes provideUserDataProvider, so the first get()
     * here can create the UserDataProvider singleton as a side effect if nothing has requested it
     * yet.
     */
    private Provider<AnalyticsWrapper> provideAnalyticsProvider;

    private Provider<UserDataProvider> provideUserDataProvider;

    /**
     * The Context that nearly every injected type receives, supplied by ApplicationModule. The
     * persistence chain reads provideContextProvider2 instead, which comes from a different module
     * and is a separate provider.
     */
    private Provider<Context> provideContextProvider;

    private Provider<DeepLinkManager> provideDeepLinkManagerProvider;

    /**
     * Cached TrackingManager. Panels, card controllers, MainActivity and the view models all share
     * it. Its own fields are filled only by inject(TrackingManager), and that call also builds a
     * new TrackingHandler for it.
     */
    private Provider<TrackingManager> provideTrackingManagerProvider;

    private Provider<PushNotificationWrapper> providePushNotificationWrapperProvider;

    private Provider<WebFeature> provideWebFeatureProvider;

    /**
     * Supplies the single CurrentUserViewModel that MainActivity, MapFragment, CardFragment,
     * TopBarView, card controllers, several panels and features share. As with the other module
     * objects, the view model's own fields are set only through inject(CurrentUserViewModel).
     */
    private Provider<CurrentUserViewModel> provideUserReservationViewModelProvider;

    private Provider<LocationDataProvider> provideLocationDataProvider;

    private Provider<TopBarView.TopbarAccessor> provideTopbarAccessorProvider;

    /**
     * Cached SharedPreferences. Besides direct injection into MainActivity, TrackingManager, the
     * privacy panel and the verification banner, it is a constructor input for the vehicle type
     * persistence controller and for ReservationDataProvider.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Comes from ConfigModule's companion factory, which needs no module instance. This is why the
     * Builder collects no module for it.
     */
    private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

    /**
     * Unscoped: each get() on this field would build a new FirebaseFleetConfiguration around the
     * cached FirebaseRemoteConfig. In this class it is read only through
     * bindFirebaseConfigProvider, which caches the first result.
     */
    private Provider<FirebaseFleetConfiguration> firebaseFleetConfigurationProvider;

    /**
     * Cached binding of FirebaseFleetConfiguration to the FleetConfiguration interface.
     * MainActivity receives it directly, and every FleetRemoteConfig made by getFleetRemoteConfig
     * wraps this same object.
     */
    private Provider<FleetConfiguration> bindFirebaseConfigProvider;

    /**
     * Cached FleetAPI. The objects built by getVehicleController, getServiceNotificationHandler,
     * getTrackingHandler, getLocationHandler and getRegistrationController all take this one
     * instance. It is also injected directly into ApiAdapterFleetbird, the damage report panel,
     * the helmet check handler and the terms-of-service sheet.
     */
    private Provider<FleetAPI> provideFleetAPIProvider;

    /**
     * Unscoped factory over the cached SharedPreferences. Like the configuration pair above, it is
     * read only through the cached binding declared next.
     */
    private Provider<VehicleTypesPersistenceController> vehicleTypesPersistenceControllerProvider;

    /**
     * Cached binding of the vehicle type controller to PersistenceController<VehicleTypeDTO>.
     * Every VehicleController and ApiAdapterFleetbird share this one instance.
     */
    private Provider<PersistenceController<VehicleTypeDTO>> bindVehicleTypesPersistenceControllerProvider;

    private Provider<ApiAdapter> provideApiAdapterProvider;

    /**
     * Cached ReservationDataProvider. It is built from four other providers (Context, ApiAdapter,
     * EventBus and SharedPreferences), so its first get() can create any of those that nobody has
     * requested yet.
     */
    private Provider<ReservationDataProvider> provideReservationDataProvider;

    private Provider<QrCodeFeature> provideQrCodeFeatureProvider;

    /**
     * Supplies the cached CalreNorManager. CardFragment, CardViewModel, MapPolygonController, the
     * damage report panel, the dashboard view and ApiAdapterFleetbird all receive this instance.
     */
    private Provider<CalreNorManager> provideHudMessageManagerProvider;

    private Provider<TextProvider> provideTextProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<VideoVerificationFeature> provideVideoVerificationFeatureProvider;

    /**
     * Cached RequestManager, built from the shared EventBus. The app provider and the request
     * activity indicator both receive this one instance.
     */
    private Provider<RequestManager> provideRequestManagerProvider;

    private Provider<FleetFormat> provideFleetFormatProvider;

    /**
     * Cached VehicleDao, taken from the cached AppDatabase. ApiAdapterFleetbird is the only type
     * here that receives it.
     */
    private Provider<VehicleDao> provideVehicleDaoProvider;

    /**
     * Second Context provider, from PersistenceModule. It feeds only the AppDatabase factory and
     * is never used for injection, so the database may be built on a different Context object than
     * the rest of the app receives.
     */
    private Provider<Context> provideContextProvider2;

    /**
     * Cached, so every VehicleDao comes from one database object per component.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<String> provideBaseUrlProvider;

    /**
     * Cached client whose factory receives tokenRefreshAuthenticatorProvider, not an
     * authenticator. The authenticator is made only when this client is first built.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Unscoped authenticator factory. It reads authRepositoryProvider, which is the link that
     * closes the dependency loop described on that field.
     */
    private Provider<TokenRefreshAuthenticator> tokenRefreshAuthenticatorProvider;

    /**
     * A DelegateFactory placeholder instead of a direct factory, because AuthRepository sits in a
     * loop. AuthRepository needs AuthService, which needs Retrofit, which needs OkHttpClient,
     * which needs TokenRefreshAuthenticator, which needs AuthRepository again. The real factory is
     * attached near the end of initialize.
     */
    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<CallAdapter.Factory> provideAdapterFactoryProvider;

    private Provider<GsonConverterFactory> provideConverterProvider;

    /**
     * Cached Retrofit built from the base URL, the OkHttpClient, the call adapter factory and the
     * Gson converter. All four are themselves cached, so the component has one Retrofit.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Cached AuthService created from the cached Retrofit. It is the only input of the
     * AuthRepository factory.
     */
    private Provider<AuthService> provideAuthServiceProvider;

    private Provider<MapMarkerGraphicProvider> provideMapMarkerGraphicProvider;

    private Provider<BottomSheetManager> provideBottomSheetManagerProvider;

    /**
     * Cached CallFeature. The damage list panel and the support prompt handler receive the same
     * instance.
     */
    private Provider<CallFeature> provideCallFeatureProvider;

    /**
     * Cached DirectionsAPI, read only by injectMapPathController.
     */
    private Provider<DirectionsAPI> provideDirectionsAPIProvider;

    /**
     * Cached feature object, read only by injectCurrentUserViewModel.
     */
    private Provider<AfterRentalPictureFeature> provideAfterRentalPictureFeatureProvider;

    /**
     * The camera and storage permission features are read only by injectChooserPopup. Both are
     * cached.
     */
    private Provider<CameraPermissionFeature> provideCameraPermissionFeatureProvider;

    private Provider<StoragePermissionFeature> provideStoragePermissionFeatureProvider;

    /**
     * Private, so components come only from Builder.build, which has already checked that all
     * three modules are set. initialize must complete here before any inject method or helper
     * runs, since all of them read the provider fields it assigns.
     */
    private DaggerApplicationComponent(ApplicationModule applicationModuleParam, ApiModule apiModuleParam, PersistenceModule persistenceModuleParam) {
        initialize(applicationModuleParam, apiModuleParam, persistenceModuleParam);
    }

    /**
     * Returns a new Builder on each call. The caller must set all three modules on it before
     * calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new VehicleController on every call from the cached FleetAPI and the cached vehicle
     * type persistence controller. MainActivity, MapFragment, DeepLinkManager,
     * ApiAdapterFleetbird, the view models and some panels therefore each hold a different
     * VehicleController, but all of them share those two collaborators.
     */
    private VehicleController getVehicleController() {
        return new VehicleController(provideFleetAPIProvider.get(), bindVehicleTypesPersistenceControllerProvider.get());
    }

    /**
     * Builds a new ServiceNotificationHandler per call from the cached FleetAPI, TrackingManager
     * and AnalyticsWrapper. Calling it can create those singletons on first use. MainActivity and
     * the login and registration panels each get their own handler.
     */
    private ServiceNotificationHandler getServiceNotificationHandler() {
        return new ServiceNotificationHandler(provideFleetAPIProvider.get(), provideTrackingManagerProvider.get(), provideAnalyticsProvider.get());
    }

    /**
     * New TrackingHandler per call over the cached FleetAPI. injectTrackingManager is its only
     * caller.
     */
    private TrackingHandler getTrackingHandler() {
        return new TrackingHandler(provideFleetAPIProvider.get());
    }

    /**
     * New FleetRemoteConfig per call, always wrapping the one cached FleetConfiguration. Every
     * panel, card controller, DeepLinkManager and CurrentUserViewModel gets its own wrapper
     * object, but all of them read the same configuration.
     */
    private FleetRemoteConfig getFleetRemoteConfig() {
        return new FleetRemoteConfig(bindFirebaseConfigProvider.get());
    }

    /**
     * New LocationHandler per call over the cached FleetAPI. It is used only when injecting
     * LocationDataProvider.
     */
    private LocationHandler getLocationHandler() {
        return new LocationHandler(provideFleetAPIProvider.get());
    }

    /**
     * Builds an authenticator separate from the one inside the OkHttpClient. DoubleCheck.lazy
     * defers AuthRepository until the Lazy's first get() and then keeps returning that result. The
     * delegate is not wrapped in DoubleCheck, so each Lazy obtains its own AuthRepository. Because
     * the constructor finishes initialize before any caller can reach this method, the delegate is
     * always set by then.
     */
    private TokenRefreshAuthenticator getTokenRefreshAuthenticator() {
        return new TokenRefreshAuthenticator(DoubleCheck.lazy(authRepositoryProvider));
    }

    /**
     * Creates a new requests object from the app Context and a newly built authenticator on every
     * call. The result is typed Object and passed straight to ApiAdapterFleetbird's injector, the
     * only caller.
     */
    private Object getFleetbirdRequests() {
        return FleetbirdRequests_Factory.newInstance(provideContextProvider.get(), getTokenRefreshAuthenticator());
    }

    /**
     * New RegistrationController per call over the cached FleetAPI. Only the personal data
     * registration panel receives one.
     */
    private RegistrationController getRegistrationController() {
        return new RegistrationController(provideFleetAPIProvider.get());
    }

    /**
     * Assigns every provider field exactly once. The order is chosen so each field is set before a
     * later statement passes it to a factory; moving a statement up could hand a factory a null
     * field. Only factories and wrappers are made here, so no module provide method runs and no
     * service object exists until the first get().
     */
    private void initialize(final ApplicationModule applicationModuleParam, final ApiModule apiModuleParam, final PersistenceModule persistenceModuleParam) {
        // DoubleCheck.provider turns each module factory into a lazy cached value. The first get()
        // calls the module once under a lock, and every later get() returns that same object, even
        // across threads.
        this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
        this.provideTimeManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideTimeManagerFactory.create(applicationModuleParam));
        this.provideUserDataProvider = DoubleCheck.provider(ApplicationModule_ProvideUserDataProviderFactory.create(applicationModuleParam));
        this.provideEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(applicationModuleParam));
        this.provideDeepLinkManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDeepLinkManagerFactory.create(applicationModuleParam));
        this.provideTrackingManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideTrackingManagerFactory.create(applicationModuleParam));
        // Takes provideUserDataProvider as an input, which is why that field is assigned two
        // statements above. With the order swapped, null would be passed here.
        this.provideAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(applicationModuleParam, this.provideUserDataProvider));
        this.providePushNotificationWrapperProvider = DoubleCheck.provider(ApplicationModule_ProvidePushNotificationWrapperFactory.create(applicationModuleParam));
        this.provideActivityAccessorProvider = DoubleCheck.provider(ApplicationModule_ProvideActivityAccessorFactory.create(applicationModuleParam));
        this.provideWebFeatureProvider = DoubleCheck.provider(ApplicationModule_ProvideWebFeatureFactory.create(applicationModuleParam));
        this.provideUserReservationViewModelProvider = DoubleCheck.provider(ApplicationModule_ProvideUserReservationViewModelFactory.create(applicationModuleParam));
        this.provideLocationDataProvider = DoubleCheck.provider(ApplicationModule_ProvideLocationDataProviderFactory.create(applicationModuleParam));
        this.provideTopbarAccessorProvider = DoubleCheck.provider(ApplicationModule_ProvideTopbarAccessorFactory.create(applicationModuleParam));
        this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationModuleParam));
        this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(ConfigModule_Companion_ProvideFirebaseRemoteConfigFactory.create());
        // This factory caches nothing by itself. The next statement wraps it in DoubleCheck, so
        // only one FleetConfiguration is ever handed out through bindFirebaseConfigProvider.
        this.firebaseFleetConfigurationProvider = FirebaseFleetConfiguration_Factory.create(this.provideFirebaseRemoteConfigProvider);
        // The raw Provider cast lets a Provider<FirebaseFleetConfiguration> sit in a field
        // declared as Provider<FleetConfiguration>. Reads through the field yield the same cached
        // object, seen as its interface.
        this.bindFirebaseConfigProvider = DoubleCheck.provider((Provider) this.firebaseFleetConfigurationProvider);
        this.provideFleetAPIProvider = DoubleCheck.provider(ApplicationModule_ProvideFleetAPIFactory.create(applicationModuleParam));
        // Same two-step pattern as the configuration pair: an unscoped factory over the cached
        // SharedPreferences, then a cached interface binding on the next statement. As a result,
        // VehicleController and ApiAdapterFleetbird share one persistence controller.
        this.vehicleTypesPersistenceControllerProvider = VehicleTypesPersistenceController_Factory.create(this.provideSharedPreferencesProvider);
        this.bindVehicleTypesPersistenceControllerProvider = DoubleCheck.provider((Provider) this.vehicleTypesPersistenceControllerProvider);
        this.provideApiAdapterProvider = DoubleCheck.provider(ApplicationModule_ProvideApiAdapterFactory.create(applicationModuleParam));
        // Uses four fields assigned above: Context, ApiAdapter, EventBus and SharedPreferences.
        // provideApiAdapterProvider is set on the statement just before, and moving it below this
        // one would pass null.
        this.provideReservationDataProvider = DoubleCheck.provider(ApplicationModule_ProvideReservationDataProviderFactory.create(applicationModuleParam, this.provideContextProvider, this.provideApiAdapterProvider, this.provideEventBusProvider, this.provideSharedPreferencesProvider));
        this.provideQrCodeFeatureProvider = DoubleCheck.provider(ApplicationModule_ProvideQrCodeFeatureFactory.create(applicationModuleParam));
        this.provideHudMessageManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideHudMessageManagerFactory.create(applicationModuleParam));
        this.provideTextProvider = DoubleCheck.provider(ApplicationModule_ProvideTextProviderFactory.create(applicationModuleParam));
        this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
        // FirebaseAnalytics is built with the app Context provider. It is read only when injecting
        // TrackingManager.
        this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsFactory.create(applicationModuleParam, this.provideContextProvider));
        this.provideVideoVerificationFeatureProvider = DoubleCheck.provider(ApplicationModule_ProvideVideoVerificationFeatureFactory.create(applicationModuleParam));
        this.provideRequestManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideRequestManagerFactory.create(applicationModuleParam, this.provideEventBusProvider));
        this.provideFleetFormatProvider = DoubleCheck.provider(ApplicationModule_ProvideFleetFormatFactory.create(applicationModuleParam));
        // PersistenceModule keeps its own Context provider. It must be assigned before the
        // AppDatabase statement that follows, which reads it.
        this.provideContextProvider2 = DoubleCheck.provider(PersistenceModule_ProvideContextFactory.create(persistenceModuleParam));
        // The database factory receives the PersistenceModule Context, never
        // provideContextProvider. Since it is cached, one AppDatabase serves every VehicleDao.
        this.provideAppDatabaseProvider = DoubleCheck.provider(PersistenceModule_ProvideAppDatabaseFactory.create(persistenceModuleParam, this.provideContextProvider2));
        this.provideVehicleDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideVehicleDaoFactory.create(persistenceModuleParam, this.provideAppDatabaseProvider));
        this.provideBaseUrlProvider = DoubleCheck.provider(ApiModule_ProvideBaseUrlFactory.create(apiModuleParam));
        // Starts breaking the loop: an empty DelegateFactory is stored in authRepositoryProvider
        // and passed to the authenticator factory within the same expression. The authenticator
        // can thus be wired before AuthRepository's real factory exists. A get() on the
        // placeholder before setDelegate below has run throws IllegalStateException.
        this.tokenRefreshAuthenticatorProvider = TokenRefreshAuthenticator_Factory.create(this.authRepositoryProvider = new DelegateFactory<AuthRepository>());
        // The client factory takes the authenticator provider, not an authenticator, so nothing in
        // the loop is built while initialize runs. Construction happens on the first get() of the
        // client, Retrofit or AuthService.
        this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam, this.tokenRefreshAuthenticatorProvider));
        this.provideAdapterFactoryProvider = DoubleCheck.provider(ApiModule_ProvideAdapterFactoryFactory.create(apiModuleParam));
        this.provideConverterProvider = DoubleCheck.provider(ApiModule_ProvideConverterFactory.create(apiModuleParam));
        // All four inputs are assigned above: base URL, client, call adapter factory and
        // converter. The first get() here builds the client and, through it, an authenticator.
        this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModuleParam, this.provideBaseUrlProvider, this.provideOkHttpClientProvider, this.provideAdapterFactoryProvider, this.provideConverterProvider));
        // Reads the Retrofit provider just assigned. AuthService exists only after Retrofit is
        // first built.
        this.provideAuthServiceProvider = DoubleCheck.provider(ApiModule_ProvideAuthServiceFactory.create(apiModuleParam, this.provideRetrofitProvider));
        // Closes the loop by giving the placeholder its real factory. This must follow the
        // AuthService statement, because the factory captures that field's current value. It must
        // also come before any get() on authRepositoryProvider. A second setDelegate on the same
        // placeholder would throw, and the delegate is uncached, so each get() yields a new
        // AuthRepository.
        DelegateFactory.setDelegate(this.authRepositoryProvider, AuthRepository_Factory.create(this.provideAuthServiceProvider));
        // These remaining providers take no other field as input, so their position at the end
        // carries no ordering requirement.
        this.provideMapMarkerGraphicProvider = DoubleCheck.provider(ApplicationModule_ProvideMapMarkerGraphicProviderFactory.create(applicationModuleParam));
        this.provideBottomSheetManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideBottomSheetManagerFactory.create(applicationModuleParam));
        this.provideCallFeatureProvider = DoubleCheck.provider(ApplicationModule_ProvideCallFeatureFactory.create(applicationModuleParam));
        this.provideDirectionsAPIProvider = DoubleCheck.provider(ApplicationModule_ProvideDirectionsAPIFactory.create(applicationModuleParam));
        this.provideAfterRentalPictureFeatureProvider = DoubleCheck.provider(ApplicationModule_ProvideAfterRentalPictureFeatureFactory.create(applicationModuleParam));
        this.provideCameraPermissionFeatureProvider = DoubleCheck.provider(ApplicationModule_ProvideCameraPermissionFeatureFactory.create(applicationModuleParam));
        this.provideStoragePermissionFeatureProvider = DoubleCheck.provider(ApplicationModule_ProvideStoragePermissionFeatureFactory.create(applicationModuleParam));
    }

    /**
     * Field injection runs on an object that already exists. Its injected fields stay null until
     * this overload is called, and each call replaces them with the values current at that time.
     */
    @Override
    public void inject(CarSharingApplication carSharingApplication) {
        injectCarSharingApplication(carSharingApplication);
    }

    @Override
    public void inject(AppEvent appEvent) {
        injectAppEvent(appEvent);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
        injectLaunchActivity(launchActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(MapFragment mapFragment) {
        injectMapFragment(mapFragment);
    }

    @Override
    public void inject(CardFragment cardFragment) {
        injectCardFragment(cardFragment);
    }

    @Override
    public void inject(PanelFragment panelFragment) {
        injectPanelFragment(panelFragment);
    }

    @Override
    public void inject(TopBarView topBarView) {
        injectTopBarView(topBarView);
    }

    /**
     * Fills only the TimeManager's bus. The TimeManager that provideTimeManagerProvider hands out
     * gets this field from this class only if someone passes it here.
     */
    @Override
    public void inject(TimeManager timeManager) {
        injectTimeManager(timeManager);
    }

    @Override
    public void inject(TrackingManager trackingManager) {
        injectTrackingManager(trackingManager);
    }

    @Override
    public void inject(DeepLinkManager deepLinkManager) {
        injectDeepLinkManager(deepLinkManager);
    }

    @Override
    public void inject(CarSharingApplication.AppProvider appProvider) {
        injectAppProvider(appProvider);
    }

    /**
     * Sets Context, EventBus and push wrapper on the given UserDataProvider. The analytics factory
     * also takes the cached UserDataProvider, so the order in which these two are first used
     * decides which one creates it.
     */
    @Override
    public void inject(UserDataProvider userDataProvider) {
        injectUserDataProvider(userDataProvider);
    }

    @Override
    public void inject(ReservationDataProvider reservationDataProvider) {
        injectReservationDataProvider(reservationDataProvider);
    }

    @Override
    public void inject(LocationDataProvider locationDataProvider) {
        injectLocationDataProvider(locationDataProvider);
    }

    @Override
    public void inject(TextProvider textProvider) {
        injectTextProvider(textProvider);
    }

    @Override
    public void inject(MapMarkerGraphicProvider mapMarkerGraphicProvider) {
        injectMapMarkerGraphicProvider(mapMarkerGraphicProvider);
    }

    @Override
    public void inject(ApiAdapterFleetbird apiAdapterFleetbird) {
        injectApiAdapterFleetbird(apiAdapterFleetbird);
    }

    @Override
    public void inject(VideoVerificationFeature videoVerificationFeature) {
        injectVideoVerificationFeature(videoVerificationFeature);
    }

    @Override
    public void inject(CallFeature callFeature) {
        injectCallFeature(callFeature);
    }

    @Override
    public void inject(QrCodeFeature qrCodeFeature) {
        injectQrCodeFeature(qrCodeFeature);
    }

    @Override
    public void inject(WebFeature webFeature) {
        injectWebFeature(webFeature);
    }

    @Override
    public void inject(AfterRentalPictureFeature afterRentalPictureFeature) {
        injectAfterRentalPictureFeature(afterRentalPictureFeature);
    }

    /**
     * Java picks the overload by static type. A CarReservationHandlingRequest passed as a
     * BaseRequest lands here and gets only the four base fields, not its location provider.
     */
    @Override
    public void inject(BaseRequest baseRequest) {
        injectBaseRequest(baseRequest);
    }

    /**
     * Chosen when the argument's static type is CarReservationHandlingRequest. It sets the base
     * fields and the subclass field in one call.
     */
    @Override
    public void inject(CarReservationHandlingRequest carReservationHandlingRequest) {
        injectCarReservationHandlingRequest(carReservationHandlingRequest);
    }

    @Override
    public void inject(RequestActivityIndicatorController requestActivityIndicatorController) {
        injectRequestActivityIndicatorController(requestActivityIndicatorController);
    }

    @Override
    public void inject(MapMarkerController mapMarkerController) {
        injectMapMarkerController(mapMarkerController);
    }

    @Override
    public void inject(MapPolygonController mapPolygonController) {
        injectMapPolygonController(mapPolygonController);
    }

    /**
     * An argument whose static type is CardViewControllerBase gets only the ten base setters here,
     * even if it is a subclass at runtime, because overloads are chosen at compile time.
     */
    @Override
    public void inject(CardViewControllerBase cardViewControllerBase) {
        injectCardViewControllerBase(cardViewControllerBase);
    }

    @Override
    public void inject(CardViewControllerCompactOpenCarCheck cardViewControllerCompactOpenCarCheck) {
        injectCardViewControllerCompactOpenCarCheck(cardViewControllerCompactOpenCarCheck);
    }

    @Override
    public void inject(CardViewControllerCarReserved cardViewControllerCarReserved) {
        injectCardViewControllerCarReserved(cardViewControllerCarReserved);
    }

    @Override
    public void inject(CardViewControllerCarFreeCompact cardViewControllerCarFreeCompact) {
        injectCardViewControllerCarFreeCompact(cardViewControllerCarFreeCompact);
    }

    /**
     * Receives only the four base panel fields. A subclass instance passed with this static type
     * skips its own setters.
     */
    @Override
    public void inject(PanelController panelController) {
        injectPanelController(panelController);
    }

    @Override
    public void inject(PanelControllerRegistrationCardData panelControllerRegistrationCardData) {
        injectPanelControllerRegistrationCardData(panelControllerRegistrationCardData);
    }

    @Override
    public void inject(PanelControllerRegistrationPersonalData panelControllerRegistrationPersonalData) {
        injectPanelControllerRegistrationPersonalData(panelControllerRegistrationPersonalData);
    }

    @Override
    public void inject(PanelControllerRegistrationSuccessful panelControllerRegistrationSuccessful) {
        injectPanelControllerRegistrationSuccessful(panelControllerRegistrationSuccessful);
    }

    @Override
    public void inject(PanelControllerWeb panelControllerWeb) {
        injectPanelControllerWeb(panelControllerWeb);
    }

    @Override
    public void inject(PanelControllerWebAndroidJsInterface panelControllerWebAndroidJsInterface) {
        injectPanelControllerWebAndroidJsInterface(panelControllerWebAndroidJsInterface);
    }

    @Override
    public void inject(PanelControllerLogin panelControllerLogin) {
        injectPanelControllerLogin(panelControllerLogin);
    }

    @Override
    public void inject(PanelControllerReservationHistory panelControllerReservationHistory) {
        injectPanelControllerReservationHistory(panelControllerReservationHistory);
    }

    @Override
    public void inject(PanelControllerMainMenu panelControllerMainMenu) {
        injectPanelControllerMainMenu(panelControllerMainMenu);
    }

    @Override
    public void inject(PanelControllerReservationConclusion panelControllerReservationConclusion) {
        injectPanelControllerReservationConclusion(panelControllerReservationConclusion);
    }

    @Override
    public void inject(PanelControllerFiveStarRating panelControllerFiveStarRating) {
        injectPanelControllerFiveStarRating(panelControllerFiveStarRating);
    }

    @Override
    public void inject(PanelControllerDamageReport panelControllerDamageReport) {
        injectPanelControllerDamageReport(panelControllerDamageReport);
    }

    @Override
    public void inject(PanelControllerDamageList panelControllerDamageList) {
        injectPanelControllerDamageList(panelControllerDamageList);
    }

    @Override
    public void inject(PanelControllerNearbyVehicles panelControllerNearbyVehicles) {
        injectPanelControllerNearbyVehicles(panelControllerNearbyVehicles);
    }

    @Override
    public void inject(PanelControllerQrReader panelControllerQrReader) {
        injectPanelControllerQrReader(panelControllerQrReader);
    }

    @Override
    public void inject(PanelControllerTutorial panelControllerTutorial) {
        injectPanelControllerTutorial(panelControllerTutorial);
    }

    @Override
    public void inject(PanelControllerVideoVerification panelControllerVideoVerification) {
        injectPanelControllerVideoVerification(panelControllerVideoVerification);
    }

    @Override
    public void inject(PanelControllerVideoVerificationCamera panelControllerVideoVerificationCamera) {
        injectPanelControllerVideoVerificationCamera(panelControllerVideoVerificationCamera);
    }

    @Override
    public void inject(PanelControllerPointOfInterestDetail panelControllerPointOfInterestDetail) {
        injectPanelControllerPointOfInterestDetail(panelControllerPointOfInterestDetail);
    }

    @Override
    public void inject(PanelControllerAfterRentalPicture panelControllerAfterRentalPicture) {
        injectPanelControllerAfterRentalPicture(panelControllerAfterRentalPicture);
    }

    @Override
    public void inject(PanelControllerPrivacySettings panelControllerPrivacySettings) {
        injectPanelControllerPrivacySettings(panelControllerPrivacySettings);
    }

    @Override
    public void inject(PanelControllerVehicleStatusReport panelControllerVehicleStatusReport) {
        injectPanelControllerVehicleStatusReport(panelControllerVehicleStatusReport);
    }

    @Override
    public void inject(MapPathController mapPathController) {
        injectMapPathController(mapPathController);
    }

    @Override
    public void inject(CurrentUserViewModel currentUserViewModel) {
        injectCurrentUserViewModel(currentUserViewModel);
    }

    @Override
    public void inject(CardViewModel cardViewModel) {
        injectCardViewModel(cardViewModel);
    }

    @Override
    public void inject(SupportPromptHandler supportPromptHandler) {
        injectSupportPromptHandler(supportPromptHandler);
    }

    @Override
    public void inject(HelmetCheckHandler helmetCheckHandler) {
        injectHelmetCheckHandler(helmetCheckHandler);
    }

    @Override
    public void inject(CardWidgetTally cardWidgetTally) {
        injectCardWidgetTally(cardWidgetTally);
    }

    @Override
    public void inject(CardWidgetReservationCountDown cardWidgetReservationCountDown) {
        injectCardWidgetReservationCountDown(cardWidgetReservationCountDown);
    }

    @Override
    public void inject(CardWidgetDurationPicker cardWidgetDurationPicker) {
        injectCardWidgetDurationPicker(cardWidgetDurationPicker);
    }

    @Override
    public void inject(CardWidgetBillingAddressPicker cardWidgetBillingAddressPicker) {
        injectCardWidgetBillingAddressPicker(cardWidgetBillingAddressPicker);
    }

    @Override
    public void inject(CardWidgetSettingsButton cardWidgetSettingsButton) {
        injectCardWidgetSettingsButton(cardWidgetSettingsButton);
    }

    @Override
    public void inject(CardWidgetLocation cardWidgetLocation) {
        injectCardWidgetLocation(cardWidgetLocation);
    }

    @Override
    public void inject(UserVerificationBannerView userVerificationBannerView) {
        injectUserVerificationBannerView(userVerificationBannerView);
    }

    @Override
    public void inject(CalreNorDashboardView calreNorDashboardView) {
        injectCalreNorDashboardView(calreNorDashboardView);
    }

    @Override
    public void inject(BottomSheetView bottomSheetView) {
        injectBottomSheetView(bottomSheetView);
    }

    /**
     * No field of BottomSheet is set, and the call returns without touching the instance.
     */
    @Override
    public void inject(BottomSheet bottomSheet) {
    }

    @Override
    public void inject(MapMarkerContainerHexGrid mapMarkerContainerHexGrid) {
        injectMapMarkerContainerHexGrid(mapMarkerContainerHexGrid);
    }

    /**
     * Base marker overload. Car, city and cluster markers passed with this static type receive
     * only the graphic provider and Context.
     */
    @Override
    public void inject(MapMarker mapMarker) {
        injectMapMarker(mapMarker);
    }

    @Override
    public void inject(MapMarkerCar mapMarkerCar) {
        injectMapMarkerCar(mapMarkerCar);
    }

    @Override
    public void inject(MapMarkerCity mapMarkerCity) {
        injectMapMarkerCity(mapMarkerCity);
    }

    @Override
    public void inject(MapMarkerCluster mapMarkerCluster) {
        injectMapMarkerCluster(mapMarkerCluster);
    }

    @Override
    public void inject(MapWidgetSearchNavigation mapWidgetSearchNavigation) {
        injectMapWidgetSearchNavigation(mapWidgetSearchNavigation);
    }

    @Override
    public void inject(MapWidgetLocationCarousel mapWidgetLocationCarousel) {
        injectMapWidgetLocationCarousel(mapWidgetLocationCarousel);
    }

    @Override
    public void inject(TopBarView.BarButton barButton) {
        injectBarButton(barButton);
    }

    /**
     * Sets no field of PushNotificationWrapper, and the call has no effect.
     */
    @Override
    public void inject(PushNotificationWrapper pushNotificationWrapper) {
    }

    @Override
    public void inject(SplashDrawable splashDrawable) {
        injectSplashDrawable(splashDrawable);
    }

    @Override
    public void inject(ChooserPopup chooserPopup) {
        injectChooserPopup(chooserPopup);
    }

    @Override
    public void inject(AdjustTracker adjustTracker) {
        injectAdjustTracker(adjustTracker);
    }

    @Override
    public void inject(FlurryTracker flurryTracker) {
        injectFlurryTracker(flurryTracker);
    }

    @Override
    public void inject(BottomSheetTermsOfService bottomSheetTermsOfService) {
        injectBottomSheetTermsOfService(bottomSheetTermsOfService);
    }

    /**
     * Sets no field of AnalyticsWrapper. The cached wrapper from provideAnalyticsProvider gets its
     * inputs from the module factory only.
     */
    @Override
    public void inject(AnalyticsWrapper analyticsWrapper) {
    }

    @Override
    public void inject(StripeCardPaymentRegistration stripeCardPaymentRegistration) {
        injectStripeCardPaymentRegistration(stripeCardPaymentRegistration);
    }

    @Override
    public void inject(Reservation reservation) {
        injectReservation(reservation);
    }

    /**
     * Sets Context, TimeManager and UserDataProvider. If the application injects before anything
     * else, these get() calls are what create those three singletons.
     */
    private CarSharingApplication injectCarSharingApplication(CarSharingApplication instance) {
        CarSharingApplication_MembersInjector.injectContext(instance, provideContextProvider.get());
        CarSharingApplication_MembersInjector.injectTimeManager(instance, provideTimeManagerProvider.get());
        CarSharingApplication_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        return instance;
    }

    /**
     * An AppEvent receives only the shared EventBus, the same bus every other holder uses.
     */
    private AppEvent injectAppEvent(AppEvent instance) {
        AppEvent_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
        LaunchActivity_MembersInjector.injectDeeplinkManager(instance, provideDeepLinkManagerProvider.get());
        return instance;
    }

    /**
     * Fifteen setters in a row. Most receive cached singletons, but the VehicleController and
     * ServiceNotificationHandler are built new for this activity. The config setter receives the
     * raw FleetConfiguration rather than a FleetRemoteConfig wrapper, and its first get() creates
     * FirebaseRemoteConfig too.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        MainActivity_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        MainActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        MainActivity_MembersInjector.injectPushNotification(instance, providePushNotificationWrapperProvider.get());
        MainActivity_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        MainActivity_MembersInjector.injectWebFeature(instance, provideWebFeatureProvider.get());
        MainActivity_MembersInjector.injectUserViewModel(instance, provideUserReservationViewModelProvider.get());
        MainActivity_MembersInjector.injectLocationProvider(instance, provideLocationDataProvider.get());
        MainActivity_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        MainActivity_MembersInjector.injectDeeplinkManager(instance, provideDeepLinkManagerProvider.get());
        MainActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        MainActivity_MembersInjector.injectConfig(instance, bindFirebaseConfigProvider.get());
        MainActivity_MembersInjector.injectVehicleController(instance, getVehicleController());
        MainActivity_MembersInjector.injectReservationDataProvider(instance, provideReservationDataProvider.get());
        MainActivity_MembersInjector.injectServiceNotificationHandler(instance, getServiceNotificationHandler());
        return instance;
    }

    /**
     * Receives its own new VehicleController, distinct from MainActivity's. The bus, ApiAdapter,
     * Context, location provider, QR feature and user view model are the shared instances.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
        MapFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        MapFragment_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        MapFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapFragment_MembersInjector.injectLocationProvider(instance, provideLocationDataProvider.get());
        MapFragment_MembersInjector.injectQrCodeFeature(instance, provideQrCodeFeatureProvider.get());
        MapFragment_MembersInjector.injectUserViewModel(instance, provideUserReservationViewModelProvider.get());
        MapFragment_MembersInjector.injectVehicleController(instance, getVehicleController());
        return instance;
    }

    /**
     * Gets the bus, ApiAdapter, user view model, CalreNorManager and TextProvider, all cached. No
     * per-call object is built here.
     */
    private CardFragment injectCardFragment(CardFragment instance) {
        CardFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardFragment_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        CardFragment_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        CardFragment_MembersInjector.injectHud(instance, provideHudMessageManagerProvider.get());
        CardFragment_MembersInjector.injectText(instance, provideTextProvider.get());
        return instance;
    }

    private PanelFragment injectPanelFragment(PanelFragment instance) {
        PanelFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        PanelFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * All five fields are cached singletons. The top bar accessor is the same one MainActivity and
     * every panel controller hold.
     */
    private TopBarView injectTopBarView(TopBarView instance) {
        TopBarView_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        TopBarView_MembersInjector.injectContext(instance, provideContextProvider.get());
        TopBarView_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        TopBarView_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        TopBarView_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        return instance;
    }

    private TimeManager injectTimeManager(TimeManager instance) {
        TimeManager_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        return instance;
    }

    /**
     * The TrackingHandler is new per call. The Application and FirebaseAnalytics providers are
     * read here and nowhere else in this class, so the first TrackingManager injection is what
     * creates them.
     */
    private TrackingManager injectTrackingManager(TrackingManager instance) {
        TrackingManager_MembersInjector.injectContext(instance, provideContextProvider.get());
        TrackingManager_MembersInjector.injectApplication(instance, provideApplicationProvider.get());
        TrackingManager_MembersInjector.injectLocationProvider(instance, provideLocationDataProvider.get());
        TrackingManager_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        TrackingManager_MembersInjector.injectAnalyticsWrapper(instance, provideAnalyticsProvider.get());
        TrackingManager_MembersInjector.injectHandler(instance, getTrackingHandler());
        TrackingManager_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
        return instance;
    }

    /**
     * Mixes cached objects with two per-call ones: a new FleetRemoteConfig and a new
     * VehicleController. The TrackingManager it receives is the cached one, even though it also
     * has its own inject overload.
     */
    private DeepLinkManager injectDeepLinkManager(DeepLinkManager instance) {
        DeepLinkManager_MembersInjector.injectContext(instance, provideContextProvider.get());
        DeepLinkManager_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        DeepLinkManager_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        DeepLinkManager_MembersInjector.injectVideoVerificationFeature(instance, provideVideoVerificationFeatureProvider.get());
        DeepLinkManager_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        DeepLinkManager_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        DeepLinkManager_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        DeepLinkManager_MembersInjector.injectVehicleController(instance, getVehicleController());
        return instance;
    }

    /**
     * Sets user data, reservation data and request manager. The first get() on the request manager
     * builds it with the shared EventBus.
     */
    private CarSharingApplication.AppProvider injectAppProvider(CarSharingApplication.AppProvider instance) {
        CarSharingApplication_AppProvider_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        CarSharingApplication_AppProvider_MembersInjector.injectReservationDataProvider(instance, provideReservationDataProvider.get());
        CarSharingApplication_AppProvider_MembersInjector.injectRequestManager(instance, provideRequestManagerProvider.get());
        return instance;
    }

    private UserDataProvider injectUserDataProvider(UserDataProvider instance) {
        UserDataProvider_MembersInjector.injectContext(instance, provideContextProvider.get());
        UserDataProvider_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        UserDataProvider_MembersInjector.injectPushNotification(instance, providePushNotificationWrapperProvider.get());
        return instance;
    }

    /**
     * Sets only the tracking manager and analytics. The constructor inputs of the cached
     * ReservationDataProvider come from its module factory, not from this method.
     */
    private ReservationDataProvider injectReservationDataProvider(ReservationDataProvider instance) {
        ReservationDataProvider_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        ReservationDataProvider_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
    }

    /**
     * The LocationHandler is built new for this call. The other four fields are cached and shared
     * with the rest of the app.
     */
    private LocationDataProvider injectLocationDataProvider(LocationDataProvider instance) {
        LocationDataProvider_MembersInjector.injectContext(instance, provideContextProvider.get());
        LocationDataProvider_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        LocationDataProvider_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        LocationDataProvider_MembersInjector.injectLocationHandler(instance, getLocationHandler());
        LocationDataProvider_MembersInjector.injectFleetFormat(instance, provideFleetFormatProvider.get());
        return instance;
    }

    private TextProvider injectTextProvider(TextProvider instance) {
        TextProvider_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private MapMarkerGraphicProvider injectMapMarkerGraphicProvider(MapMarkerGraphicProvider instance) {
        MapMarkerGraphicProvider_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
        MapMarkerGraphicProvider_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * Gathers the widest set of back-end collaborators: CalreNorManager, FleetAPI, a new
     * VehicleController, the cached vehicle type controller, the VehicleDao and a new requests
     * object carrying its own authenticator. The DAO get() creates the AppDatabase if nothing else
     * has.
     */
    private ApiAdapterFleetbird injectApiAdapterFleetbird(ApiAdapterFleetbird instance) {
        ApiAdapterFleetbird_MembersInjector.injectCalreNorManager(instance, provideHudMessageManagerProvider.get());
        ApiAdapterFleetbird_MembersInjector.injectFleetApi(instance, provideFleetAPIProvider.get());
        ApiAdapterFleetbird_MembersInjector.injectVehicleController(instance, getVehicleController());
        // This is the same cached instance that the VehicleController from the previous setter
        // holds, so both see one vehicle type store.
        ApiAdapterFleetbird_MembersInjector.injectVehicleTypePersistenceController(instance, bindVehicleTypesPersistenceControllerProvider.get());
        ApiAdapterFleetbird_MembersInjector.injectVehicleDao(instance, provideVehicleDaoProvider.get());
        // Each call builds a fresh requests object, and with it a fresh authenticator and Lazy
        // AuthRepository.
        ApiAdapterFleetbird_MembersInjector.injectRequests(instance, getFleetbirdRequests());
        return instance;
    }

    /**
     * The video verification, QR code, web and after-rental picture features all receive just the
     * shared ActivityAccessor and Context.
     */
    private VideoVerificationFeature injectVideoVerificationFeature(VideoVerificationFeature instance) {
        VideoVerificationFeature_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        VideoVerificationFeature_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * Besides accessor and Context, CallFeature gets the user view model, location provider and
     * TextProvider. All are cached singletons.
     */
    private CallFeature injectCallFeature(CallFeature instance) {
        CallFeature_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        CallFeature_MembersInjector.injectContext(instance, provideContextProvider.get());
        CallFeature_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        CallFeature_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        CallFeature_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        return instance;
    }

    private QrCodeFeature injectQrCodeFeature(QrCodeFeature instance) {
        QrCodeFeature_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        QrCodeFeature_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private WebFeature injectWebFeature(WebFeature instance) {
        WebFeature_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        WebFeature_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private AfterRentalPictureFeature injectAfterRentalPictureFeature(AfterRentalPictureFeature instance) {
        AfterRentalPictureFeature_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        AfterRentalPictureFeature_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * Sets the four fields BaseRequest declares. injectCarReservationHandlingRequest repeats these
     * same four setters.
     */
    private BaseRequest injectBaseRequest(BaseRequest instance) {
        BaseRequest_MembersInjector.inject_eventBus(instance, provideEventBusProvider.get());
        BaseRequest_MembersInjector.injectContext(instance, provideContextProvider.get());
        BaseRequest_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        BaseRequest_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        return instance;
    }

    /**
     * Repeats the four BaseRequest setters before the subclass one, so one call fills every field.
     * Any base field set in injectBaseRequest is set here as well.
     */
    private CarReservationHandlingRequest injectCarReservationHandlingRequest(CarReservationHandlingRequest instance) {
        BaseRequest_MembersInjector.inject_eventBus(instance, provideEventBusProvider.get());
        BaseRequest_MembersInjector.injectContext(instance, provideContextProvider.get());
        BaseRequest_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        BaseRequest_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CarReservationHandlingRequest_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        return instance;
    }

    /**
     * Receives the cached RequestManager, the same one the app provider holds, plus Context and
     * bus.
     */
    private RequestActivityIndicatorController injectRequestActivityIndicatorController(RequestActivityIndicatorController instance) {
        RequestActivityIndicatorController_MembersInjector.injectContext(instance, provideContextProvider.get());
        RequestActivityIndicatorController_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        RequestActivityIndicatorController_MembersInjector.injectRequestManager(instance, provideRequestManagerProvider.get());
        return instance;
    }

    /**
     * The marker graphic provider is cached, so the marker controller and every MapMarker share
     * one graphics source.
     */
    private MapMarkerController injectMapMarkerController(MapMarkerController instance) {
        MapMarkerController_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        MapMarkerController_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapMarkerController_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        MapMarkerController_MembersInjector.injectMarkerGraphicProvider(instance, provideMapMarkerGraphicProvider.get());
        return instance;
    }

    /**
     * Receives Context, location provider, CalreNorManager and accessor. All four are cached
     * singletons.
     */
    private MapPolygonController injectMapPolygonController(MapPolygonController instance) {
        MapPolygonController_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapPolygonController_MembersInjector.injectLocationProvider(instance, provideLocationDataProvider.get());
        MapPolygonController_MembersInjector.injectCalreNorManager(instance, provideHudMessageManagerProvider.get());
        MapPolygonController_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        return instance;
    }

    /**
     * Ten base setters. Only the config is per call: a new FleetRemoteConfig over the shared
     * configuration. The three subclass injectors below start with these same ten.
     */
    private CardViewControllerBase injectCardViewControllerBase(CardViewControllerBase instance) {
        CardViewControllerBase_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardViewControllerBase_MembersInjector.injectContext(instance, provideContextProvider.get());
        CardViewControllerBase_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CardViewControllerBase_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        CardViewControllerBase_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        CardViewControllerBase_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        CardViewControllerBase_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        CardViewControllerBase_MembersInjector.injectBottomSheetManager(instance, provideBottomSheetManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        return instance;
    }

    /**
     * Base setters first, then two subclass ones. The location provider is set twice, once through
     * each injector, and both calls pass the same cached LocationDataProvider. The
     * VehicleController is new for this controller.
     */
    private CardViewControllerCompactOpenCarCheck injectCardViewControllerCompactOpenCarCheck(CardViewControllerCompactOpenCarCheck instance) {
        CardViewControllerBase_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardViewControllerBase_MembersInjector.injectContext(instance, provideContextProvider.get());
        CardViewControllerBase_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CardViewControllerBase_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        CardViewControllerBase_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        CardViewControllerBase_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        CardViewControllerBase_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        CardViewControllerBase_MembersInjector.injectBottomSheetManager(instance, provideBottomSheetManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        CardViewControllerCompactOpenCarCheck_MembersInjector.injectVehicleController(instance, getVehicleController());
        CardViewControllerCompactOpenCarCheck_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        return instance;
    }

    /**
     * Identical to injectCardViewControllerBase. No field beyond the base ones is set for this
     * subclass.
     */
    private CardViewControllerCarReserved injectCardViewControllerCarReserved(CardViewControllerCarReserved instance) {
        CardViewControllerBase_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardViewControllerBase_MembersInjector.injectContext(instance, provideContextProvider.get());
        CardViewControllerBase_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CardViewControllerBase_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        CardViewControllerBase_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        CardViewControllerBase_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        CardViewControllerBase_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        CardViewControllerBase_MembersInjector.injectBottomSheetManager(instance, provideBottomSheetManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        return instance;
    }

    /**
     * Also only the ten base setters. Each call still builds a fresh FleetRemoteConfig.
     */
    private CardViewControllerCarFreeCompact injectCardViewControllerCarFreeCompact(CardViewControllerCarFreeCompact instance) {
        CardViewControllerBase_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardViewControllerBase_MembersInjector.injectContext(instance, provideContextProvider.get());
        CardViewControllerBase_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CardViewControllerBase_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        CardViewControllerBase_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        CardViewControllerBase_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        CardViewControllerBase_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        CardViewControllerBase_MembersInjector.injectBottomSheetManager(instance, provideBottomSheetManagerProvider.get());
        CardViewControllerBase_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        return instance;
    }

    /**
     * The four base panel fields. Every panel injector below repeats them first, so each panel
     * gets its own FleetRemoteConfig.
     */
    private PanelController injectPanelController(PanelController instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        return instance;
    }

    /**
     * Beyond the base four, receives a new ServiceNotificationHandler and cached Context, bus,
     * ApiAdapter, user data and accessor.
     */
    private PanelControllerRegistrationCardData injectPanelControllerRegistrationCardData(PanelControllerRegistrationCardData instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerRegistrationCardData_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerRegistrationCardData_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        PanelControllerRegistrationCardData_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        PanelControllerRegistrationCardData_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        PanelControllerRegistrationCardData_MembersInjector.injectServiceNotificationHandler(instance, getServiceNotificationHandler());
        PanelControllerRegistrationCardData_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        return instance;
    }

    /**
     * The only target of getRegistrationController, so each personal data panel holds its own
     * RegistrationController over the shared FleetAPI.
     */
    private PanelControllerRegistrationPersonalData injectPanelControllerRegistrationPersonalData(PanelControllerRegistrationPersonalData instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerRegistrationPersonalData_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        PanelControllerRegistrationPersonalData_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerRegistrationPersonalData_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        PanelControllerRegistrationPersonalData_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerRegistrationPersonalData_MembersInjector.injectRegistrationController(instance, getRegistrationController());
        PanelControllerRegistrationPersonalData_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        PanelControllerRegistrationPersonalData_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        return instance;
    }

    private PanelControllerRegistrationSuccessful injectPanelControllerRegistrationSuccessful(PanelControllerRegistrationSuccessful instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerRegistrationSuccessful_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        PanelControllerRegistrationSuccessful_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        PanelControllerRegistrationSuccessful_MembersInjector.injectServiceNotificationHandler(instance, getServiceNotificationHandler());
        PanelControllerRegistrationSuccessful_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        return instance;
    }

    /**
     * Receives the cached WebFeature, the same one MainActivity holds, along with text, location
     * and user data.
     */
    private PanelControllerWeb injectPanelControllerWeb(PanelControllerWeb instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerWeb_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerWeb_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerWeb_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        PanelControllerWeb_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        PanelControllerWeb_MembersInjector.injectWebFeature(instance, provideWebFeatureProvider.get());
        PanelControllerWeb_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        return instance;
    }

    private PanelControllerWebAndroidJsInterface injectPanelControllerWebAndroidJsInterface(PanelControllerWebAndroidJsInterface instance) {
        PanelControllerWebAndroidJsInterface_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * The config is set twice, once through each injector. Each call builds its own
     * FleetRemoteConfig, so the two references differ as objects but wrap the same
     * FleetConfiguration.
     */
    private PanelControllerLogin injectPanelControllerLogin(PanelControllerLogin instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerLogin_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        PanelControllerLogin_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerLogin_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        PanelControllerLogin_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerLogin_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        PanelControllerLogin_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerLogin_MembersInjector.injectServiceNotificationHandler(instance, getServiceNotificationHandler());
        PanelControllerLogin_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        return instance;
    }

    private PanelControllerReservationHistory injectPanelControllerReservationHistory(PanelControllerReservationHistory instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerReservationHistory_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        PanelControllerReservationHistory_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerReservationHistory_MembersInjector.injectReservationDataProvider(instance, provideReservationDataProvider.get());
        return instance;
    }

    /**
     * As with the login panel, the config is set by both the base and the subclass injector, each
     * time with a new wrapper.
     */
    private PanelControllerMainMenu injectPanelControllerMainMenu(PanelControllerMainMenu instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerMainMenu_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        PanelControllerMainMenu_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerMainMenu_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        PanelControllerMainMenu_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        PanelControllerMainMenu_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerMainMenu_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        PanelControllerMainMenu_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerMainMenu_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        return instance;
    }

    private PanelControllerReservationConclusion injectPanelControllerReservationConclusion(PanelControllerReservationConclusion instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerReservationConclusion_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        PanelControllerReservationConclusion_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerReservationConclusion_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        PanelControllerReservationConclusion_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        PanelControllerReservationConclusion_MembersInjector.injectReservationProvider(instance, provideReservationDataProvider.get());
        PanelControllerReservationConclusion_MembersInjector.injectFleetFormat(instance, provideFleetFormatProvider.get());
        return instance;
    }

    /**
     * The TrackingManager is set through both injectors. Both receive the same cached instance.
     */
    private PanelControllerFiveStarRating injectPanelControllerFiveStarRating(PanelControllerFiveStarRating instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerFiveStarRating_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerFiveStarRating_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerFiveStarRating_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        return instance;
    }

    /**
     * Receives both the ApiAdapter and the FleetAPI directly, plus CalreNorManager. All are
     * cached.
     */
    private PanelControllerDamageReport injectPanelControllerDamageReport(PanelControllerDamageReport instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerDamageReport_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerDamageReport_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        PanelControllerDamageReport_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerDamageReport_MembersInjector.injectCalreNorManager(instance, provideHudMessageManagerProvider.get());
        PanelControllerDamageReport_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        PanelControllerDamageReport_MembersInjector.injectFleetApi(instance, provideFleetAPIProvider.get());
        PanelControllerDamageReport_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        return instance;
    }

    private PanelControllerDamageList injectPanelControllerDamageList(PanelControllerDamageList instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerDamageList_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerDamageList_MembersInjector.injectCallFeature(instance, provideCallFeatureProvider.get());
        PanelControllerDamageList_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private PanelControllerNearbyVehicles injectPanelControllerNearbyVehicles(PanelControllerNearbyVehicles instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerNearbyVehicles_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        return instance;
    }

    private PanelControllerQrReader injectPanelControllerQrReader(PanelControllerQrReader instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerQrReader_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerQrReader_MembersInjector.injectVehicleController(instance, getVehicleController());
        return instance;
    }

    /**
     * The config is set twice here as well, with two separate wrapper objects over one
     * configuration.
     */
    private PanelControllerTutorial injectPanelControllerTutorial(PanelControllerTutorial instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerTutorial_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerTutorial_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        PanelControllerTutorial_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        PanelControllerTutorial_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        return instance;
    }

    /**
     * Same double config setting as the tutorial panel. The bus is set last, after API and user
     * data.
     */
    private PanelControllerVideoVerification injectPanelControllerVideoVerification(PanelControllerVideoVerification instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerVideoVerification_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerVideoVerification_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerVideoVerification_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        PanelControllerVideoVerification_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        PanelControllerVideoVerification_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerVideoVerification_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private PanelControllerVideoVerificationCamera injectPanelControllerVideoVerificationCamera(PanelControllerVideoVerificationCamera instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerVideoVerificationCamera_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerVideoVerificationCamera_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private PanelControllerPointOfInterestDetail injectPanelControllerPointOfInterestDetail(PanelControllerPointOfInterestDetail instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerPointOfInterestDetail_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private PanelControllerAfterRentalPicture injectPanelControllerAfterRentalPicture(PanelControllerAfterRentalPicture instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerAfterRentalPicture_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerAfterRentalPicture_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        return instance;
    }

    /**
     * Holds the shared SharedPreferences and push wrapper, the same instances MainActivity
     * receives.
     */
    private PanelControllerPrivacySettings injectPanelControllerPrivacySettings(PanelControllerPrivacySettings instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerPrivacySettings_MembersInjector.injectContext(instance, provideContextProvider.get());
        PanelControllerPrivacySettings_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        PanelControllerPrivacySettings_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerPrivacySettings_MembersInjector.injectPushNotification(instance, providePushNotificationWrapperProvider.get());
        return instance;
    }

    private PanelControllerVehicleStatusReport injectPanelControllerVehicleStatusReport(PanelControllerVehicleStatusReport instance) {
        PanelController_MembersInjector.injectTopbarAccessor(instance, provideTopbarAccessorProvider.get());
        PanelController_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        PanelController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        PanelController_MembersInjector.injectConfig(instance, getFleetRemoteConfig());
        PanelControllerVehicleStatusReport_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        PanelControllerVehicleStatusReport_MembersInjector.injectReservationDataProvider(instance, provideReservationDataProvider.get());
        PanelControllerVehicleStatusReport_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        return instance;
    }

    /**
     * The only reader of the DirectionsAPI provider, so the first map path injection creates it.
     */
    private MapPathController injectMapPathController(MapPathController instance) {
        MapPathController_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        MapPathController_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapPathController_MembersInjector.injectApiAdapter(instance, provideApiAdapterProvider.get());
        MapPathController_MembersInjector.injectDirectionsAPI(instance, provideDirectionsAPIProvider.get());
        return instance;
    }

    /**
     * Eleven setters. Two are per call, a new VehicleController and a new FleetRemoteConfig; the
     * rest are cached. The cached view model from provideUserReservationViewModelProvider gets
     * these fields only if it is passed to inject(CurrentUserViewModel).
     */
    private CurrentUserViewModel injectCurrentUserViewModel(CurrentUserViewModel instance) {
        CurrentUserViewModel_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        CurrentUserViewModel_MembersInjector.injectReservationDataProvider(instance, provideReservationDataProvider.get());
        CurrentUserViewModel_MembersInjector.injectAfterRentalPictureFeature(instance, provideAfterRentalPictureFeatureProvider.get());
        CurrentUserViewModel_MembersInjector.injectContext(instance, provideContextProvider.get());
        CurrentUserViewModel_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        CurrentUserViewModel_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CurrentUserViewModel_MembersInjector.injectVehicleController(instance, getVehicleController());
        CurrentUserViewModel_MembersInjector.injectFleetConfig(instance, getFleetRemoteConfig());
        CurrentUserViewModel_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        CurrentUserViewModel_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        CurrentUserViewModel_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
    }

    /**
     * Ten setters. Only the VehicleController is built fresh; CalreNorManager, tracking and
     * analytics are the shared ones.
     */
    private CardViewModel injectCardViewModel(CardViewModel instance) {
        CardViewModel_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardViewModel_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        CardViewModel_MembersInjector.injectContext(instance, provideContextProvider.get());
        CardViewModel_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        CardViewModel_MembersInjector.injectUserProvider(instance, provideUserDataProvider.get());
        CardViewModel_MembersInjector.injectHudManager(instance, provideHudMessageManagerProvider.get());
        CardViewModel_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CardViewModel_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        CardViewModel_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        CardViewModel_MembersInjector.injectVehicleController(instance, getVehicleController());
        return instance;
    }

    /**
     * Nine cached dependencies. The CallFeature is the same one the damage list panel receives.
     */
    private SupportPromptHandler injectSupportPromptHandler(SupportPromptHandler instance) {
        SupportPromptHandler_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        SupportPromptHandler_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        SupportPromptHandler_MembersInjector.injectCallFeature(instance, provideCallFeatureProvider.get());
        SupportPromptHandler_MembersInjector.injectContext(instance, provideContextProvider.get());
        SupportPromptHandler_MembersInjector.injectCurrentUserViewModel(instance, provideUserReservationViewModelProvider.get());
        SupportPromptHandler_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        SupportPromptHandler_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        SupportPromptHandler_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        SupportPromptHandler_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
    }

    /**
     * Gets the cached FleetAPI directly, with no adapter or controller in between.
     */
    private HelmetCheckHandler injectHelmetCheckHandler(HelmetCheckHandler instance) {
        HelmetCheckHandler_MembersInjector.injectApi(instance, provideFleetAPIProvider.get());
        return instance;
    }

    /**
     * The tally, countdown, duration, billing address, settings button and location widgets each
     * take a subset of bus, text, location, accessor and FleetFormat, all cached.
     */
    private CardWidgetTally injectCardWidgetTally(CardWidgetTally instance) {
        CardWidgetTally_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CardWidgetTally_MembersInjector.injectLocationProvider(instance, provideLocationDataProvider.get());
        CardWidgetTally_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardWidgetTally_MembersInjector.injectFleetFormat(instance, provideFleetFormatProvider.get());
        return instance;
    }

    private CardWidgetReservationCountDown injectCardWidgetReservationCountDown(CardWidgetReservationCountDown instance) {
        CardWidgetReservationCountDown_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardWidgetReservationCountDown_MembersInjector.injectFleetFormat(instance, provideFleetFormatProvider.get());
        return instance;
    }

    private CardWidgetDurationPicker injectCardWidgetDurationPicker(CardWidgetDurationPicker instance) {
        CardWidgetDurationPicker_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        return instance;
    }

    private CardWidgetBillingAddressPicker injectCardWidgetBillingAddressPicker(CardWidgetBillingAddressPicker instance) {
        CardWidgetBillingAddressPicker_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private CardWidgetSettingsButton injectCardWidgetSettingsButton(CardWidgetSettingsButton instance) {
        CardWidgetSettingsButton_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        return instance;
    }

    private CardWidgetLocation injectCardWidgetLocation(CardWidgetLocation instance) {
        CardWidgetLocation_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        CardWidgetLocation_MembersInjector.injectContext(instance, provideContextProvider.get());
        CardWidgetLocation_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        CardWidgetLocation_MembersInjector.injectLocationProvider(instance, provideLocationDataProvider.get());
        CardWidgetLocation_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        return instance;
    }

    /**
     * Gets the cached video verification feature and SharedPreferences, the same ones
     * DeepLinkManager and MainActivity use.
     */
    private UserVerificationBannerView injectUserVerificationBannerView(UserVerificationBannerView instance) {
        UserVerificationBannerView_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        UserVerificationBannerView_MembersInjector.injectVideoVerificationFeature(instance, provideVideoVerificationFeatureProvider.get());
        UserVerificationBannerView_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        UserVerificationBannerView_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        return instance;
    }

    private CalreNorDashboardView injectCalreNorDashboardView(CalreNorDashboardView instance) {
        CalreNorDashboardView_MembersInjector.injectHudManager(instance, provideHudMessageManagerProvider.get());
        return instance;
    }

    private BottomSheetView injectBottomSheetView(BottomSheetView instance) {
        BottomSheetView_MembersInjector.injectBottomSheetManager(instance, provideBottomSheetManagerProvider.get());
        return instance;
    }

    private MapMarkerContainerHexGrid injectMapMarkerContainerHexGrid(MapMarkerContainerHexGrid instance) {
        MapMarkerContainerHexGrid_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * Base marker setters. Every marker subclass injector below starts with these two before
     * adding its own.
     */
    private MapMarker injectMapMarker(MapMarker instance) {
        MapMarker_MembersInjector.injectGraphicProvider(instance, provideMapMarkerGraphicProvider.get());
        MapMarker_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private MapMarkerCar injectMapMarkerCar(MapMarkerCar instance) {
        MapMarker_MembersInjector.injectGraphicProvider(instance, provideMapMarkerGraphicProvider.get());
        MapMarker_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapMarkerCar_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        MapMarkerCar_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        return instance;
    }

    private MapMarkerCity injectMapMarkerCity(MapMarkerCity instance) {
        MapMarker_MembersInjector.injectGraphicProvider(instance, provideMapMarkerGraphicProvider.get());
        MapMarker_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapMarkerCity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        return instance;
    }

    /**
     * Context is set twice, through the base and the cluster injector. Both pass the same cached
     * Context.
     */
    private MapMarkerCluster injectMapMarkerCluster(MapMarkerCluster instance) {
        MapMarker_MembersInjector.injectGraphicProvider(instance, provideMapMarkerGraphicProvider.get());
        MapMarker_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapMarkerCluster_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        MapMarkerCluster_MembersInjector.injectContext(instance, provideContextProvider.get());
        MapMarkerCluster_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        return instance;
    }

    private MapWidgetSearchNavigation injectMapWidgetSearchNavigation(MapWidgetSearchNavigation instance) {
        MapWidgetSearchNavigation_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        MapWidgetSearchNavigation_MembersInjector.injectQrCodeFeature(instance, provideQrCodeFeatureProvider.get());
        MapWidgetSearchNavigation_MembersInjector.injectLocationProvider(instance, provideLocationDataProvider.get());
        MapWidgetSearchNavigation_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
        MapWidgetSearchNavigation_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
    }

    private MapWidgetLocationCarousel injectMapWidgetLocationCarousel(MapWidgetLocationCarousel instance) {
        MapWidgetLocationCarousel_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        MapWidgetLocationCarousel_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        return instance;
    }

    private TopBarView.BarButton injectBarButton(TopBarView.BarButton instance) {
        TopBarView_BarButton_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    private SplashDrawable injectSplashDrawable(SplashDrawable instance) {
        SplashDrawable_MembersInjector.injectContext(instance, provideContextProvider.get());
        return instance;
    }

    /**
     * The only reader of the camera and storage permission feature providers.
     */
    private ChooserPopup injectChooserPopup(ChooserPopup instance) {
        ChooserPopup_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        ChooserPopup_MembersInjector.injectCameraPermissionFeature(instance, provideCameraPermissionFeatureProvider.get());
        ChooserPopup_MembersInjector.injectStoragePermissionFeature(instance, provideStoragePermissionFeatureProvider.get());
        return instance;
    }

    /**
     * Both tracker injectors set the same four cached dependencies, in a different order.
     */
    private AdjustTracker injectAdjustTracker(AdjustTracker instance) {
        AdjustTracker_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        AdjustTracker_MembersInjector.injectContext(instance, provideContextProvider.get());
        AdjustTracker_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        AdjustTracker_MembersInjector.injectReservationDataProvider(instance, provideReservationDataProvider.get());
        return instance;
    }

    private FlurryTracker injectFlurryTracker(FlurryTracker instance) {
        FlurryTracker_MembersInjector.injectContext(instance, provideContextProvider.get());
        FlurryTracker_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        FlurryTracker_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        FlurryTracker_MembersInjector.injectReservationDataProvider(instance, provideReservationDataProvider.get());
        return instance;
    }

    /**
     * Takes the FleetAPI directly, next to the cached bottom sheet manager that card controllers
     * also hold.
     */
    private BottomSheetTermsOfService injectBottomSheetTermsOfService(BottomSheetTermsOfService instance) {
        BottomSheetTermsOfService_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        BottomSheetTermsOfService_MembersInjector.injectLocationDataProvider(instance, provideLocationDataProvider.get());
        BottomSheetTermsOfService_MembersInjector.injectContext(instance, provideContextProvider.get());
        BottomSheetTermsOfService_MembersInjector.injectBottomSheetManager(instance, provideBottomSheetManagerProvider.get());
        BottomSheetTermsOfService_MembersInjector.injectTextProvider(instance, provideTextProvider.get());
        BottomSheetTermsOfService_MembersInjector.injectApi(instance, provideFleetAPIProvider.get());
        return instance;
    }

    /**
     * Receives five cached dependencies; no per-call object is built for it.
     */
    private StripeCardPaymentRegistration injectStripeCardPaymentRegistration(StripeCardPaymentRegistration instance) {
        StripeCardPaymentRegistration_MembersInjector.injectContext(instance, provideContextProvider.get());
        StripeCardPaymentRegistration_MembersInjector.injectApi(instance, provideApiAdapterProvider.get());
        StripeCardPaymentRegistration_MembersInjector.injectBus(instance, provideEventBusProvider.get());
        StripeCardPaymentRegistration_MembersInjector.injectActivityAccessor(instance, provideActivityAccessorProvider.get());
        StripeCardPaymentRegistration_MembersInjector.injectUserDataProvider(instance, provideUserDataProvider.get());
        return instance;
    }

    /**
     * A Reservation receives only the cached FleetFormat. It shares this instance with
     * LocationDataProvider, the conclusion panel and the card widgets.
     */
    private Reservation injectReservation(Reservation instance) {
        Reservation_MembersInjector.injectFleetFormat(instance, provideFleetFormatProvider.get());
        return instance;
    }

    /**
     * Collects the three modules before building. Setters may be called in any order, and a
     * repeated call replaces the module given earlier.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private ApiModule apiModule;

        private PersistenceModule persistenceModule;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException at once for a null module, so the error appears
         * at the setter rather than inside build.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder persistenceModule(PersistenceModule persistenceModule) {
            this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class of any module left
         * unset, and all three are required. Each call creates a new component with its own
         * caches, even when reusing this Builder and the same modules.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            Preconditions.checkBuilderRequirement(persistenceModule, PersistenceModule.class);
            return new DaggerApplicationComponent(applicationModule, apiModule, persistenceModule);
        }
    }
}
