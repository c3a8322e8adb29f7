/*
 * Fills the eleven injected fields of a CurrentUserViewModel from one Provider per dependency. The
 * component builds the injector through create or the constructor. injectMembers then asks each
 * provider for a value and hands it to the matching static inject method, which writes the field
 * directly. The static methods are public, so code that already holds a value can set a single
 * field without going through the injector. Each provider is called once per injectMembers call,
 * so a provider that builds a new object on every get gives every view model its own instance.
 */
package app.global;

import android.content.Context;
import app.ActivityAccessor;
import app.api.ApiAdapter;
import app.controller.vehicle.VehicleController;
import app.features.AfterRentalPictureFeature;
import app.tracking.AnalyticsWrapper;
import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector that assigns CurrentUserViewModel's injected fields from their providers.
 */
public final class CurrentUserViewModel_MembersInjector implements MembersInjector<CurrentUserViewModel> {
  /**
   * Each field keeps the Provider rather than a value, so the dependency is resolved at injection
   * time and not when the injector is built. A scoped binding still hands back its one shared
   * object.
   */
  private final Provider<UserDataProvider> userDataProviderProvider;
  private final Provider<ReservationDataProvider> reservationDataProviderProvider;
  private final Provider<AfterRentalPictureFeature> afterRentalPictureFeatureProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ApiAdapter> apiProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<VehicleController> vehicleControllerProvider;
  private final Provider<FleetRemoteConfig> fleetConfigProvider;
  private final Provider<ActivityAccessor> activityAccessorProvider;
  private final Provider<LocationDataProvider> locationDataProviderProvider;
  private final Provider<AnalyticsWrapper> analyticsProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public CurrentUserViewModel_MembersInjector(Provider<UserDataProvider> userDataProviderProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<AfterRentalPictureFeature> afterRentalPictureFeatureProvider, Provider<Context> contextProvider, Provider<ApiAdapter> apiProvider, Provider<EventBus> busProvider, Provider<VehicleController> vehicleControllerProvider, Provider<FleetRemoteConfig> fleetConfigProvider, Provider<ActivityAccessor> activityAccessorProvider, Provider<LocationDataProvider> locationDataProviderProvider, Provider<AnalyticsWrapper> analyticsProvider) {
    this.userDataProviderProvider = userDataProviderProvider;
    this.reservationDataProviderProvider = reservationDataProviderProvider;
    this.afterRentalPictureFeatureProvider = afterRentalPictureFeatureProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
    this.fleetConfigProvider = fleetConfigProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.locationDataProviderProvider = locationDataProviderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Does the same as the constructor. The arguments are positional, so adding a dependency means
   * keeping this order in step with the constructor's.
   */
  public static MembersInjector<CurrentUserViewModel> create(Provider<UserDataProvider> userDataProviderProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<AfterRentalPictureFeature> afterRentalPictureFeatureProvider, Provider<Context> contextProvider, Provider<ApiAdapter> apiProvider, Provider<EventBus> busProvider, Provider<VehicleController> vehicleControllerProvider, Provider<FleetRemoteConfig> fleetConfigProvider, Provider<ActivityAccessor> activityAccessorProvider, Provider<LocationDataProvider> locationDataProviderProvider, Provider<AnalyticsWrapper> analyticsProvider) {
    return new CurrentUserViewModel_MembersInjector(userDataProviderProvider, reservationDataProviderProvider, afterRentalPictureFeatureProvider, contextProvider, apiProvider, busProvider, vehicleControllerProvider, fleetConfigProvider, activityAccessorProvider, locationDataProviderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CurrentUserViewModel instance) {
    // The instance must already exist, so these values are present only after construction and
    // after this call returns. The fields are written in the order listed.
    injectUserDataProvider(instance, userDataProviderProvider.get());
    injectReservationDataProvider(instance, reservationDataProviderProvider.get());
    injectAfterRentalPictureFeature(instance, afterRentalPictureFeatureProvider.get());
    injectContext(instance, contextProvider.get());
    injectApi(instance, apiProvider.get());
    injectBus(instance, busProvider.get());
    injectVehicleController(instance, vehicleControllerProvider.get());
    injectFleetConfig(instance, fleetConfigProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectLocationDataProvider(instance, locationDataProviderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, which requires the field to be visible from this package and not
   * private. The same holds for every inject method below.
   */
  public static void injectUserDataProvider(CurrentUserViewModel instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  public static void injectReservationDataProvider(CurrentUserViewModel instance, ReservationDataProvider reservationDataProvider) {
    instance.reservationDataProvider = reservationDataProvider;
  }

  public static void injectAfterRentalPictureFeature(CurrentUserViewModel instance, AfterRentalPictureFeature afterRentalPictureFeature) {
    instance.afterRentalPictureFeature = afterRentalPictureFeature;
  }

  public static void injectContext(CurrentUserViewModel instance, Context context) {
    instance.context = context;
  }

  public static void injectApi(CurrentUserViewModel instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectBus(CurrentUserViewModel instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectVehicleController(CurrentUserViewModel instance, VehicleController vehicleController) {
    instance.vehicleController = vehicleController;
  }

  public static void injectFleetConfig(CurrentUserViewModel instance, FleetRemoteConfig fleetConfig) {
    instance.fleetConfig = fleetConfig;
  }

  public static void injectActivityAccessor(CurrentUserViewModel instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectLocationDataProvider(CurrentUserViewModel instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectAnalytics(CurrentUserViewModel instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }
}
