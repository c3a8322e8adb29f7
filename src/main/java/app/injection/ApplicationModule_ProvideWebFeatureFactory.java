/*
 * Exposes ApplicationModule's WebFeature through Factory.get(). The call goes through a static
 * method that calls the module and refuses null.
 */
package app.injection;

import app.features.WebFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#provideWebFeature()}
 */
public final class ApplicationModule_ProvideWebFeatureFactory implements Factory<WebFeature> {
  /**
   * Set in the constructor and passed to the static method on each get().
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideWebFeatureFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WebFeature get() {
    return provideWebFeature(module);
  }

  public static ApplicationModule_ProvideWebFeatureFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideWebFeatureFactory(module);
  }

  public static WebFeature provideWebFeature(ApplicationModule instance) {
    // A null leads to a NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideWebFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
