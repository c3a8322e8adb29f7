/*
 * Fills the event bus and formatter fields of a CardWidgetReservationCountDown from dagger
 * Providers. injectMembers takes one value from each provider and assigns it through the static
 * setters, which can also set a single field on its own. The view requests injection in its
 * constructor, so both fields are set before the layout is bound.
 */
package app.cardview;

import com.sysarel.businesscomponents.util.FleetFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CardWidgetReservationCountDown_MembersInjector implements MembersInjector<CardWidgetReservationCountDown> {
  private final Provider<EventBus> busProvider;

  private final Provider<FleetFormat> fleetFormatProvider;

  public CardWidgetReservationCountDown_MembersInjector(
      Provider<EventBus> busProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    this.busProvider = busProvider;
    this.fleetFormatProvider = fleetFormatProvider;
  }

  public static MembersInjector<CardWidgetReservationCountDown> create(
      Provider<EventBus> busProvider,
      Provider<FleetFormat> fleetFormatProvider) {
    // Only the providers are stored here; values are fetched on each injectMembers call.
    return new CardWidgetReservationCountDown_MembersInjector(busProvider, fleetFormatProvider);
  }

  @Override
  public void injectMembers(CardWidgetReservationCountDown instance) {
    injectBus(instance, busProvider.get());
    injectFleetFormat(instance, fleetFormatProvider.get());
  }

  public static void injectBus(CardWidgetReservationCountDown instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectFleetFormat(CardWidgetReservationCountDown instance,
      FleetFormat fleetFormat) {
    instance.fleetFormat = fleetFormat;
  }
}
