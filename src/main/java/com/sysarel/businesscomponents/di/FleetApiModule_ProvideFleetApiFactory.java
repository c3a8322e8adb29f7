/*
 * Supplies FleetAPI by calling provideFleetApi on the held module every time get() runs, with no
 * caching of its own; the components wrap it in DoubleCheck to share one instance.
 */
package com.sysarel.businesscomponents.di;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FleetApiModule_ProvideFleetApiFactory implements Factory<FleetAPI> {
  private final FleetApiModule module;

  public FleetApiModule_ProvideFleetApiFactory(FleetApiModule module) {
    this.module = module;
  }

  @Override
  public FleetAPI get() {
    return provideFleetApi(module);
  }

  public static FleetApiModule_ProvideFleetApiFactory create(FleetApiModule module) {
    return new FleetApiModule_ProvideFleetApiFactory(module);
  }

  public static FleetAPI provideFleetApi(FleetApiModule instance) {
    // A null result from the module method throws NullPointerException with this message instead
    // of reaching a view model.
    return Preconditions.checkNotNull(instance.provideFleetApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
