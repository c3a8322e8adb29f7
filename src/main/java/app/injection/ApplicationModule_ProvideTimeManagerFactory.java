/*
 * Provides the TimeManager that ApplicationModule returns, each time get() is called. The call
 * goes through a static method that throws a NullPointerException with the shown message on a null
 * result.
 */
package app.injection;

import app.global.TimeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideTimeManager()}
 */
public final class ApplicationModule_ProvideTimeManagerFactory implements Factory<TimeManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTimeManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TimeManager get() {
    return provideTimeManager(module);
  }

  public static ApplicationModule_ProvideTimeManagerFactory create(ApplicationModule module) {
    // Wraps the constructor so callers can build the factory from a module in one static call.
    return new ApplicationModule_ProvideTimeManagerFactory(module);
  }

  public static TimeManager provideTimeManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideTimeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
