/*
 * Lets the injector obtain a FleetAPI. The constructor stores the ApplicationModule, and get()
 * hands it to the static provide method, which calls the module.
 */
package app.injection;

import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideFleetAPI()}
 */
public final class ApplicationModule_ProvideFleetAPIFactory implements Factory<FleetAPI> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFleetAPIFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FleetAPI get() {
    return provideFleetAPI(module);
  }

  public static ApplicationModule_ProvideFleetAPIFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFleetAPIFactory(module);
  }

  public static FleetAPI provideFleetAPI(ApplicationModule instance) {
    // A null FleetAPI from the module becomes a NullPointerException with this message, so callers
    // never receive null here.
    return Preconditions.checkNotNull(instance.provideFleetAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
