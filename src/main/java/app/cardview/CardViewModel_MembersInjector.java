/*
 * Sets the ten injected fields of a card model from providers held since construction.
 * injectMembers fetches one value per provider and writes it through that field's static setter in
 * a fixed order, from bus to vehicle controller; each setter may also be used alone.
 */
package app.cardview;

import android.content.Context;

import app.api.ApiAdapter;
import app.calrenor.CalreNorManager;
import app.controller.vehicle.VehicleController;
import app.global.CurrentUserViewModel;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Final and without state apart from its providers, so one instance can inject many models.
 */
public final class CardViewModel_MembersInjector implements MembersInjector<CardViewModel> {
  /**
   * Each provider is asked once per injectMembers call; what it returns, shared or new, depends on
   * the provider.
   */
  private final Provider<EventBus> busProvider;

  /**
   * Supplies the api field, which getVehicleTypeBase uses to look up vehicle types.
   */
  private final Provider<ApiAdapter> apiProvider;

  /**
   * Supplies context, whose resource switches choose the controllers and sequences.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  /**
   * Supplies userProvider, from which the billing addresses are read.
   */
  private final Provider<UserDataProvider> userProviderProvider;

  private final Provider<CalreNorManager> hudManagerProvider;

  /**
   * Supplies textProvider, used when the pre-open questions are first built.
   */
  private final Provider<TextProvider> textProviderProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<VehicleController> vehicleControllerProvider;

  /**
   * Only stores the providers; nothing is fetched yet.
   */
  public CardViewModel_MembersInjector(
      Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<Context> contextProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<UserDataProvider> userProviderProvider,
      Provider<CalreNorManager> hudManagerProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.userProviderProvider = userProviderProvider;
    this.hudManagerProvider = hudManagerProvider;
    this.textProviderProvider = textProviderProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
  }

  /**
   * Static factory equal to calling the constructor, typed as the interface.
   */
  public static MembersInjector<CardViewModel> create(
      Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider,
      Provider<Context> contextProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<UserDataProvider> userProviderProvider,
      Provider<CalreNorManager> hudManagerProvider,
      Provider<TextProvider> textProviderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    return new CardViewModel_MembersInjector(busProvider, apiProvider, contextProvider, currentUserViewModelProvider, userProviderProvider, hudManagerProvider, textProviderProvider, trackingManagerProvider, analyticsProvider, vehicleControllerProvider);
  }

  @Override
  public void injectMembers(CardViewModel instance) {
    // If a provider throws, the fields set before it stay set and the rest stay unchanged.
    injectBus(instance, busProvider.get());
    injectApi(instance, apiProvider.get());
    injectContext(instance, contextProvider.get());
    // The model's constructor subscribes to this value's updates right after injection, so it is
    // needed by then.
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    injectUserProvider(instance, userProviderProvider.get());
    injectHudManager(instance, hudManagerProvider.get());
    injectTextProvider(instance, textProviderProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // After this, every injected field of the model has been written.
    injectVehicleController(instance, vehicleControllerProvider.get());
  }

  /**
   * Writes the field directly, with no null check; the field is protected, so this works from the
   * same package.
   */
  public static void injectBus(CardViewModel instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectApi(CardViewModel instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectContext(CardViewModel instance, Context context) {
    instance.context = context;
  }

  /**
   * The one value the model uses during its own constructor.
   */
  public static void injectCurrentUserViewModel(CardViewModel instance, CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }

  public static void injectUserProvider(CardViewModel instance, UserDataProvider userProvider) {
    instance.userProvider = userProvider;
  }

  public static void injectHudManager(CardViewModel instance, CalreNorManager hudManager) {
    instance.hudManager = hudManager;
  }

  public static void injectTextProvider(CardViewModel instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectTrackingManager(CardViewModel instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalytics(CardViewModel instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectVehicleController(CardViewModel instance, VehicleController vehicleController) {
    instance.vehicleController = vehicleController;
  }
}
