/*
 * Hands out the TrackingManager from ApplicationModule through Factory.get(). get() delegates to a
 * static method that calls the module and throws on a null result.
 */
package app.injection;

import app.tracking.TrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideTrackingManager()}
 */
public final class ApplicationModule_ProvideTrackingManagerFactory implements Factory<TrackingManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTrackingManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TrackingManager get() {
    // No result is cached here, so any single-instance behaviour depends on the module.
    return provideTrackingManager(module);
  }

  public static ApplicationModule_ProvideTrackingManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTrackingManagerFactory(module);
  }

  public static TrackingManager provideTrackingManager(ApplicationModule instance) {
    // The exception thrown on a null result is a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTrackingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
