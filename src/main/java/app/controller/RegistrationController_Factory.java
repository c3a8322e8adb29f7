/*
 * Builds RegistrationController instances for dependency injection: get() takes a FleetAPI from
 * the stored provider on each call and passes it to newInstance, which calls the constructor,
 * while create wraps a provider in a new factory.
 */
package app.controller;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationController_Factory implements Factory<RegistrationController> {
  private final Provider<FleetAPI> fleetAPIProvider;

  public RegistrationController_Factory(Provider<FleetAPI> fleetAPIProvider) {
    this.fleetAPIProvider = fleetAPIProvider;
  }

  @Override
  public RegistrationController get() {
    return newInstance(fleetAPIProvider.get());
  }

  public static RegistrationController_Factory create(Provider<FleetAPI> fleetAPIProvider) {
    return new RegistrationController_Factory(fleetAPIProvider);
  }

  public static RegistrationController newInstance(FleetAPI fleetAPI) {
    return new RegistrationController(fleetAPI);
  }
}
