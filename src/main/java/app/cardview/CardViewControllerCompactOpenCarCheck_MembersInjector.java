/*
 * Implements Dagger's MembersInjector for the open-car check card. It holds one Provider per
 * dependency. injectMembers takes a value from each provider and writes it into the instance:
 * first the ten inherited fields through CardViewControllerBase_MembersInjector, then this class's
 * own two fields. There are two LocationDataProvider providers. The first feeds the inherited
 * setter and the second feeds this class's own field of the same name.
 */
package app.cardview;

import android.content.Context;

import app.ActivityAccessor;
import app.bottomsheet.BottomSheetManager;
import app.controller.vehicle.VehicleController;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CardViewControllerCompactOpenCarCheck_MembersInjector implements MembersInjector<CardViewControllerCompactOpenCarCheck> {
  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  /**
   * This provider's value goes to the base-class setter injectLocationDataProvider.
   */
  private final Provider<LocationDataProvider> locationDataProvider;

  private final Provider<BottomSheetManager> bottomSheetManagerProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<VehicleController> vehicleControllerProvider;

  /**
   * This provider's value goes to the same-named field declared in the card controller itself.
   */
  private final Provider<LocationDataProvider> locationDataProvider2;

  /**
   * The constructor only stores the providers. Nothing is resolved until injectMembers runs.
   * Parameter order must match create, since both take several parameters of the same type.
   */
  public CardViewControllerCompactOpenCarCheck_MembersInjector(
      Provider<EventBus> busProvider, Provider<Context> contextProvider,
      Provider<TextProvider> textProvider, Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<AnalyticsWrapper> analyticsProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider, Provider<FleetRemoteConfig> configProvider,
      Provider<VehicleController> vehicleControllerProvider,
      Provider<LocationDataProvider> locationDataProvider2) {
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.textProvider = textProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationDataProvider = locationDataProvider;
    this.bottomSheetManagerProvider = bottomSheetManagerProvider;
    this.configProvider = configProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
    this.locationDataProvider2 = locationDataProvider2;
  }

  /**
   * This is a static factory that forwards its arguments unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<CardViewControllerCompactOpenCarCheck> create(
      Provider<EventBus> busProvider, Provider<Context> contextProvider,
      Provider<TextProvider> textProvider, Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<AnalyticsWrapper> analyticsProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider, Provider<FleetRemoteConfig> configProvider,
      Provider<VehicleController> vehicleControllerProvider,
      Provider<LocationDataProvider> locationDataProvider2) {
    return new CardViewControllerCompactOpenCarCheck_MembersInjector(busProvider,
        contextProvider, textProvider, activityAccessorProvider, currentUserViewModelProvider,
        trackingManagerProvider, analyticsProvider, locationDataProvider, bottomSheetManagerProvider,
        configProvider, vehicleControllerProvider, locationDataProvider2);
  }

  /**
   * get() is called on every provider for each injected instance. The inherited fields are set
   * first, then the class's own. Whether repeated calls return one shared object depends on how
   * each provider is bound.
   */
  @Override
  public void injectMembers(CardViewControllerCompactOpenCarCheck instance) {
    CardViewControllerBase_MembersInjector.injectBus(instance, busProvider.get());
    CardViewControllerBase_MembersInjector.injectContext(instance, contextProvider.get());
    CardViewControllerBase_MembersInjector.injectTextProvider(instance, textProvider.get());
    CardViewControllerBase_MembersInjector.injectActivityAccessor(instance, activityAccessorProvider.get());
    CardViewControllerBase_MembersInjector.injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    CardViewControllerBase_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    CardViewControllerBase_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    CardViewControllerBase_MembersInjector.injectLocationDataProvider(instance, locationDataProvider.get());
    CardViewControllerBase_MembersInjector.injectBottomSheetManager(instance, bottomSheetManagerProvider.get());
    CardViewControllerBase_MembersInjector.injectConfig(instance, configProvider.get());
    // This writes the instance field directly. It works because the field is protected and this
    // injector sits in the same package.
    injectVehicleController(instance, vehicleControllerProvider.get());
    injectLocationDataProvider(instance, locationDataProvider2.get());
  }

  public static void injectVehicleController(
      CardViewControllerCompactOpenCarCheck instance, VehicleController vehicleController) {
    instance.vehicleController = vehicleController;
  }

  public static void injectLocationDataProvider(
      CardViewControllerCompactOpenCarCheck instance, LocationDataProvider locationDataProvider) {
    // This assigns the subclass's own field, not the one set through the base injector above.
    instance.locationDataProvider = locationDataProvider;
  }
}
