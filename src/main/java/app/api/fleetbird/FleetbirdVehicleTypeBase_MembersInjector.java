/*
 * Injects the isDefault value into an existing FleetbirdVehicleTypeBase: injectMembers takes one
 * Integer from the provider and writes it through realmSet$isDefault, so a managed Realm proxy
 * stores it through its accessor.
 */
package app.api.fleetbird;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetbirdVehicleTypeBase_MembersInjector implements MembersInjector<FleetbirdVehicleTypeBase> {
  private final Provider<Integer> isDefaultProvider;

  public FleetbirdVehicleTypeBase_MembersInjector(Provider<Integer> isDefaultProvider) {
    this.isDefaultProvider = isDefaultProvider;
  }

  public static MembersInjector<FleetbirdVehicleTypeBase> create(
      Provider<Integer> isDefaultProvider) {
    return new FleetbirdVehicleTypeBase_MembersInjector(isDefaultProvider);
  }

  @Override
  public void injectMembers(FleetbirdVehicleTypeBase instance) {
    // A new value is fetched from the provider on each injection.
    injectIsDefault(instance, isDefaultProvider.get());
  }

  public static void injectIsDefault(FleetbirdVehicleTypeBase instance,
      Integer isDefault) {
    instance.realmSet$isDefault(isDefault);
  }
}
