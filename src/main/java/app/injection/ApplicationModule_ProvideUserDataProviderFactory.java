/*
 * Provides a UserDataProvider from ApplicationModule. The constructor or create stores the module,
 * and get() hands it to the static method, which calls the module and rejects null.
 */
package app.injection;

import app.global.UserDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideUserDataProvider()}
 */
public final class ApplicationModule_ProvideUserDataProviderFactory implements Factory<UserDataProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserDataProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UserDataProvider get() {
    // The module is consulted on every call, and nothing is stored between calls.
    return provideUserDataProvider(module);
  }

  public static ApplicationModule_ProvideUserDataProviderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideUserDataProviderFactory(module);
  }

  public static UserDataProvider provideUserDataProvider(
      ApplicationModule instance) {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
