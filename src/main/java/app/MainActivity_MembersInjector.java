/*
 * Fills the fifteen injected fields of MainActivity. The constructor and create only store the
 * providers, and nothing is resolved until injectMembers runs. That method asks each provider once
 * per call and passes the result to the matching static setter. The setters assign the fields
 * directly; this works because the fields are protected and this class sits in MainActivity's
 * package.
 */
package app;

import android.content.SharedPreferences;
import app.controller.ServiceNotificationHandler;
import app.controller.vehicle.VehicleController;
import app.features.WebFeature;
import app.global.CurrentUserViewModel;
import app.global.DeepLinkManager;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.pushnotification.PushNotificationWrapper;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;
import com.sysarel.businesscomponents.configuration.FleetConfiguration;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector that assigns MainActivity's injected fields from their providers.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field, kept for the injector's life so that each injectMembers call
   * can ask again.
   */
  private final Provider<EventBus> busProvider;
  private final Provider<TrackingManager> trackingManagerProvider;
  private final Provider<AnalyticsWrapper> analyticsProvider;
  private final Provider<PushNotificationWrapper> pushNotificationProvider;
  private final Provider<ActivityAccessor> activityAccessorProvider;
  private final Provider<WebFeature> webFeatureProvider;
  private final Provider<CurrentUserViewModel> userViewModelProvider;
  private final Provider<LocationDataProvider> locationProviderProvider;
  private final Provider<TopBarView.TopbarAccessor> topbarAccessorProvider;
  private final Provider<DeepLinkManager> deeplinkManagerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<FleetConfiguration> configProvider;
  private final Provider<VehicleController> vehicleControllerProvider;
  private final Provider<ReservationDataProvider> reservationDataProviderProvider;
  private final Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider;

  /**
   * Stores the providers as given, with no checks. A null provider fails only later, when
   * injectMembers calls get() on it.
   */
  public MainActivity_MembersInjector(Provider<EventBus> busProvider, Provider<TrackingManager> trackingManagerProvider, Provider<AnalyticsWrapper> analyticsProvider, Provider<PushNotificationWrapper> pushNotificationProvider, Provider<ActivityAccessor> activityAccessorProvider, Provider<WebFeature> webFeatureProvider, Provider<CurrentUserViewModel> userViewModelProvider, Provider<LocationDataProvider> locationProviderProvider, Provider<TopBarView.TopbarAccessor> topbarAccessorProvider, Provider<DeepLinkManager> deeplinkManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FleetConfiguration> configProvider, Provider<VehicleController> vehicleControllerProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider) {
    this.busProvider = busProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.pushNotificationProvider = pushNotificationProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.webFeatureProvider = webFeatureProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.topbarAccessorProvider = topbarAccessorProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.configProvider = configProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
    this.reservationDataProviderProvider = reservationDataProviderProvider;
    this.serviceNotificationHandlerProvider = serviceNotificationHandlerProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(Provider<EventBus> busProvider, Provider<TrackingManager> trackingManagerProvider, Provider<AnalyticsWrapper> analyticsProvider, Provider<PushNotificationWrapper> pushNotificationProvider, Provider<ActivityAccessor> activityAccessorProvider, Provider<WebFeature> webFeatureProvider, Provider<CurrentUserViewModel> userViewModelProvider, Provider<LocationDataProvider> locationProviderProvider, Provider<TopBarView.TopbarAccessor> topbarAccessorProvider, Provider<DeepLinkManager> deeplinkManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FleetConfiguration> configProvider, Provider<VehicleController> vehicleControllerProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<ServiceNotificationHandler> serviceNotificationHandlerProvider) {
    return new MainActivity_MembersInjector(busProvider, trackingManagerProvider, analyticsProvider, pushNotificationProvider, activityAccessorProvider, webFeatureProvider, userViewModelProvider, locationProviderProvider, topbarAccessorProvider, deeplinkManagerProvider, sharedPreferencesProvider, configProvider, vehicleControllerProvider, reservationDataProviderProvider, serviceNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Runs in field declaration order with one get() per provider per call. Whether two calls
    // yield the same object depends on the provider's scope, not on this class. MainActivity reads
    // config right after its own inject call in onCreate, so every field must be set by then.
    injectBus(instance, busProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPushNotification(instance, pushNotificationProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectWebFeature(instance, webFeatureProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
    injectLocationProvider(instance, locationProviderProvider.get());
    injectTopbarAccessor(instance, topbarAccessorProvider.get());
    injectDeeplinkManager(instance, deeplinkManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectVehicleController(instance, vehicleControllerProvider.get());
    injectReservationDataProvider(instance, reservationDataProviderProvider.get());
    injectServiceNotificationHandler(instance, serviceNotificationHandlerProvider.get());
  }

  /**
   * MainActivity registers with this bus in onCreate and unregisters in onDestroy, so the field
   * must hold the same instance between the two. Setting another bus in between would leave the
   * first registration behind.
   */
  public static void injectBus(MainActivity instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectTrackingManager(MainActivity instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * trackUiScreen reports the "Map" screen through this instance.
   */
  public static void injectAnalytics(MainActivity instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectPushNotification(MainActivity instance, PushNotificationWrapper pushNotification) {
    instance.pushNotification = pushNotification;
  }

  /**
   * The activity sets itself as current on this accessor in onResume and clears itself in onPause.
   */
  public static void injectActivityAccessor(MainActivity instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectWebFeature(MainActivity instance, WebFeature webFeature) {
    instance.webFeature = webFeature;
  }

  public static void injectUserViewModel(MainActivity instance, CurrentUserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }

  /**
   * Position updates are resumed and paused through this instance along with the activity's own
   * resume and pause.
   */
  public static void injectLocationProvider(MainActivity instance, LocationDataProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  /**
   * Read only inside the runnable posted to the main top bar, so it must be set before that
   * runnable runs after onCreate.
   */
  public static void injectTopbarAccessor(MainActivity instance, TopBarView.TopbarAccessor topbarAccessor) {
    instance.topbarAccessor = topbarAccessor;
  }

  /**
   * onCreate hands the launch intent to this manager as its last step.
   */
  public static void injectDeeplinkManager(MainActivity instance, DeepLinkManager deeplinkManager) {
    instance.deeplinkManager = deeplinkManager;
  }

  public static void injectSharedPreferences(MainActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * onCreate gives this configuration its default values immediately after injection and before
   * the layout is set, so it must not be null at that point.
   */
  public static void injectConfig(MainActivity instance, FleetConfiguration config) {
    instance.config = config;
  }

  public static void injectVehicleController(MainActivity instance, VehicleController vehicleController) {
    instance.vehicleController = vehicleController;
  }

  public static void injectReservationDataProvider(MainActivity instance, ReservationDataProvider reservationDataProvider) {
    instance.reservationDataProvider = reservationDataProvider;
  }

  /**
   * Like every setter here, it overwrites whatever the field held. A second injection therefore
   * replaces all fifteen values.
   */
  public static void injectServiceNotificationHandler(MainActivity instance, ServiceNotificationHandler serviceNotificationHandler) {
    instance.serviceNotificationHandler = serviceNotificationHandler;
  }
}
