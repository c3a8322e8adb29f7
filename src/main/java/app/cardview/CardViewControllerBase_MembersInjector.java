/*
 * Sets the ten injected fields of a card controller. Each field has a provider kept from
 * construction; injectMembers asks every provider for a value and assigns it through a static
 * setter, one field after another in a fixed order. The static setters write the protected fields
 * directly and can also set a single field on their own.
 */
package app.cardview;

import android.content.Context;

import app.ActivityAccessor;
import app.bottomsheet.BottomSheetManager;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Final, with no state besides its providers.
 */
public final class CardViewControllerBase_MembersInjector implements MembersInjector<CardViewControllerBase> {
  /**
   * Providers are kept, not values, so every injectMembers call fetches anew; whether that yields
   * a shared or a new instance is up to each provider.
   */
  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProviderProvider;

  /**
   * Its value is what showNotInReachPopup asks for the current activity.
   */
  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<LocationDataProvider> locationDataProviderProvider;

  private final Provider<BottomSheetManager> bottomSheetManagerProvider;

  /**
   * The one provider whose value the controller uses within its own constructor.
   */
  private final Provider<FleetRemoteConfig> configProvider;

  /**
   * Stores the providers as given; none is called yet, so nothing is resolved until injectMembers.
   */
  public CardViewControllerBase_MembersInjector(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider,
      Provider<FleetRemoteConfig> configProvider) {
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.textProviderProvider = textProviderProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationDataProviderProvider = locationDataProviderProvider;
    this.bottomSheetManagerProvider = bottomSheetManagerProvider;
    this.configProvider = configProvider;
  }

  /**
   * Same as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<CardViewControllerBase> create(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider,
      Provider<FleetRemoteConfig> configProvider) {
    return new CardViewControllerBase_MembersInjector(busProvider, contextProvider, textProviderProvider, activityAccessorProvider, currentUserViewModelProvider, trackingManagerProvider, analyticsProvider, locationDataProviderProvider, bottomSheetManagerProvider, configProvider);
  }

  /**
   * Fields are assigned one by one, so if a provider throws, the fields before it are already set
   * and the ones after it stay as they were.
   */
  @Override
  public void injectMembers(CardViewControllerBase instance) {
    // Bus first, config last; all ten are written before the controller's constructor reads config
    // to build its hardware actions config.
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectTextProvider(instance, textProviderProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLocationDataProvider(instance, locationDataProviderProvider.get());
    injectBottomSheetManager(instance, bottomSheetManagerProvider.get());
    // After this line every injected field of the instance has been written.
    injectConfig(instance, configProvider.get());
  }

  /**
   * Each setter assigns the value as given, null included, with no check.
   */
  public static void injectBus(CardViewControllerBase instance, EventBus bus) {
    instance.bus = bus;
  }

  /**
   * Same shape as every setter below: one static method per injected field.
   */
  public static void injectContext(CardViewControllerBase instance, Context context) {
    instance.context = context;
  }

  public static void injectTextProvider(CardViewControllerBase instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectActivityAccessor(CardViewControllerBase instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectCurrentUserViewModel(CardViewControllerBase instance, CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }

  public static void injectTrackingManager(CardViewControllerBase instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalytics(CardViewControllerBase instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectLocationDataProvider(CardViewControllerBase instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectBottomSheetManager(CardViewControllerBase instance, BottomSheetManager bottomSheetManager) {
    instance.bottomSheetManager = bottomSheetManager;
  }

  /**
   * The value set here is what the controller's constructor passes to HardwareActionsConfig.
   */
  public static void injectConfig(CardViewControllerBase instance, FleetRemoteConfig config) {
    instance.config = config;
  }
}
