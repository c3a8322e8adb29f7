/*
 * Provides a CalreNorManager through provideHudMessageManager on ApplicationModule. get() forwards
 * the stored module to the static method of that name, which returns the module's result after a
 * null check.
 */
package app.injection;

import app.calrenor.CalreNorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHudMessageManagerFactory implements Factory<CalreNorManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHudMessageManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CalreNorManager get() {
    // The module is called each time, and no result is kept.
    return provideHudMessageManager(module);
  }

  public static ApplicationModule_ProvideHudMessageManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideHudMessageManagerFactory(module);
  }

  public static CalreNorManager provideHudMessageManager(
      ApplicationModule instance) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHudMessageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
