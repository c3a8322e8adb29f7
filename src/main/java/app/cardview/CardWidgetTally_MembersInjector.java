/*
 * Fills the four injected fields of CardWidgetTally for Dagger. It holds one Provider per field,
 * and injectMembers takes a value from each Provider and assigns the field directly, which works
 * because the fields are protected and this class is in the same package. The static inject
 * methods set a single field each and are what injectMembers calls. CardWidgetTally's constructor
 * runs this injection, so every field is set before the widget inflates or registers on the bus.
 */
package app.cardview;

import app.global.LocationDataProvider;
import app.global.TextProvider;

import com.sysarel.businesscomponents.util.FleetFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CardWidgetTally_MembersInjector implements MembersInjector<CardWidgetTally> {
  private final Provider<TextProvider> textProvider;

  private final Provider<LocationDataProvider> locationProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<FleetFormat> fleetFormatProvider;

  public CardWidgetTally_MembersInjector(
      Provider<TextProvider> textProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<EventBus> busProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    this.textProvider = textProvider;
    this.locationProvider = locationProvider;
    this.busProvider = busProvider;
    this.fleetFormatProvider = fleetFormatProvider;
  }

  /**
   * Factory that wraps the four providers in a new injector; it is equivalent to calling the
   * constructor.
   */
  public static MembersInjector<CardWidgetTally> create(
      Provider<TextProvider> textProvider,
      Provider<LocationDataProvider> locationProvider,
      Provider<EventBus> busProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    return new CardWidgetTally_MembersInjector(
        textProvider, locationProvider, busProvider, fleetFormatProvider);
  }

  @Override
  public void injectMembers(CardWidgetTally instance) {
    // A value is fetched from each provider on every injection; whether that value is shared or
    // new depends on how the provider is bound.
    injectTextProvider(instance, textProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectBus(instance, busProvider.get());
    injectFleetFormat(instance, fleetFormatProvider.get());
  }

  public static void injectTextProvider(
      CardWidgetTally instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectLocationProvider(
      CardWidgetTally instance, LocationDataProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectBus(CardWidgetTally instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectFleetFormat(
      CardWidgetTally instance, FleetFormat fleetFormat) {
    instance.fleetFormat = fleetFormat;
  }
}
