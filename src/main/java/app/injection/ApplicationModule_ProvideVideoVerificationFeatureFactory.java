/*
 * Provides VideoVerificationFeature objects for injection. The factory keeps its
 * ApplicationModule, and get() calls the static provide method, which returns the module's result
 * once it is known not to be null.
 */
package app.injection;

import app.features.VideoVerificationFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideVideoVerificationFeatureFactory implements Factory<VideoVerificationFeature> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideVideoVerificationFeatureFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VideoVerificationFeature get() {
    // Nothing is cached, so every call invokes the module method again.
    return provideVideoVerificationFeature(module);
  }

  public static ApplicationModule_ProvideVideoVerificationFeatureFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideVideoVerificationFeatureFactory(module);
  }

  public static VideoVerificationFeature provideVideoVerificationFeature(
      ApplicationModule instance) {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideVideoVerificationFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
