/*
 * Fills the five injected fields of a CardWidgetLocation from dagger Providers. create builds the
 * injector, and injectMembers takes one value from each provider and assigns it through the
 * matching static setter. The static setters can also set a single field on its own; they write
 * the protected fields directly, which works because both classes share the package.
 */
package app.cardview;

import android.content.Context;

import app.ActivityAccessor;
import app.global.LocationDataProvider;
import app.global.TextProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CardWidgetLocation_MembersInjector implements MembersInjector<CardWidgetLocation> {
  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextProvider> textProvider;

  private final Provider<LocationDataProvider> locationProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  /**
   * The providers are kept rather than their values, so nothing is resolved until injectMembers
   * runs.
   */
  public CardWidgetLocation_MembersInjector(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.textProvider = textProvider;
    this.locationProvider = locationProvider;
    this.activityAccessorProvider = activityAccessorProvider;
  }

  public static MembersInjector<CardWidgetLocation> create(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<TextProvider> textProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    return new CardWidgetLocation_MembersInjector(
        busProvider,
        contextProvider,
        textProvider,
        locationProvider,
        activityAccessorProvider);
  }

  @Override
  public void injectMembers(CardWidgetLocation instance) {
    // Each call asks every provider for a value, so whether the view gets a shared or a fresh
    // instance depends on the provider's scope, not on this class.
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectTextProvider(instance, textProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
  }

  public static void injectBus(CardWidgetLocation instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(CardWidgetLocation instance, Context context) {
    instance.context = context;
  }

  public static void injectTextProvider(CardWidgetLocation instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectLocationProvider(CardWidgetLocation instance,
      LocationDataProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectActivityAccessor(CardWidgetLocation instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }
}
