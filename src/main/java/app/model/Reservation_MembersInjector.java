/*
 * Dagger members injector that fills Reservation's fleetFormat. injectMembers takes a value from
 * the provider on every call and hands it to the static injectFleetFormat, which writes the
 * protected field directly from within the same package.
 */
package app.model;

import com.sysarel.businesscomponents.util.FleetFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Reservation_MembersInjector implements MembersInjector<Reservation> {
  private final Provider<FleetFormat> fleetFormatProvider;

  public Reservation_MembersInjector(Provider<FleetFormat> fleetFormatProvider) {
    this.fleetFormatProvider = fleetFormatProvider;
  }

  public static MembersInjector<Reservation> create(Provider<FleetFormat> fleetFormatProvider) {
    return new Reservation_MembersInjector(fleetFormatProvider);
  }

  @Override
  public void injectMembers(Reservation instance) {
    injectFleetFormat(instance, fleetFormatProvider.get());
  }

  public static void injectFleetFormat(Reservation instance, FleetFormat fleetFormat) {
    instance.fleetFormat = fleetFormat;
  }
}
