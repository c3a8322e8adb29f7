/*
 * Makes ApplicationModule's DirectionsAPI available through Factory.get(). create or the
 * constructor binds a module, and each get() goes through the static method, which asks that
 * module and refuses a null result.
 */
package app.injection;

import com.sysarel.directionsapi.api.DirectionsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideDirectionsAPI()}
 */
public final class ApplicationModule_ProvideDirectionsAPIFactory implements Factory<DirectionsAPI> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDirectionsAPIFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DirectionsAPI get() {
    // Each call invokes the module again, because this class holds no instance.
    return provideDirectionsAPI(module);
  }

  public static ApplicationModule_ProvideDirectionsAPIFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDirectionsAPIFactory(module);
  }

  public static DirectionsAPI provideDirectionsAPI(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideDirectionsAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
