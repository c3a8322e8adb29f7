/*
 * Hands out ConnectionCheckFeature objects from ApplicationModule. get() passes the stored module
 * to the static provide method, which calls the module and checks the result before returning it.
 */
package app.injection;

import app.features.ConnectionCheckFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideConnectionCheckFeatureFactory implements Factory<ConnectionCheckFeature> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConnectionCheckFeatureFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConnectionCheckFeature get() {
    // Nothing is cached in this class, so each call reaches the module again.
    return provideConnectionCheckFeature(module);
  }

  public static ApplicationModule_ProvideConnectionCheckFeatureFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideConnectionCheckFeatureFactory(module);
  }

  public static ConnectionCheckFeature provideConnectionCheckFeature(
      ApplicationModule instance) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideConnectionCheckFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
