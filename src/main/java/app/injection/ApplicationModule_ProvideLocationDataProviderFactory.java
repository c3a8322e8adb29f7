/*
 * Connects ApplicationModule's LocationDataProvider method to the Factory interface. get() calls
 * the static provide method with the stored module, and that method returns the module's object
 * once it has been checked for null.
 */
package app.injection;

import app.global.LocationDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideLocationDataProvider()}
 */
public final class ApplicationModule_ProvideLocationDataProviderFactory implements Factory<LocationDataProvider> {
  /**
   * Set once in the constructor and read by every get().
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocationDataProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationDataProvider get() {
    return provideLocationDataProvider(module);
  }

  public static ApplicationModule_ProvideLocationDataProviderFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideLocationDataProviderFactory(module);
  }

  public static LocationDataProvider provideLocationDataProvider(
      ApplicationModule instance) {
    // A null result is rejected with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        instance.provideLocationDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
