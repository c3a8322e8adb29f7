/*
 * Provides a QrCodeFeature by forwarding get() to a static method. That method asks
 * ApplicationModule and throws a NullPointerException with the given message if the answer is
 * null.
 */
package app.injection;

import app.features.QrCodeFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideQrCodeFeatureFactory implements Factory<QrCodeFeature> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideQrCodeFeatureFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public QrCodeFeature get() {
    // No caching happens here, so every call goes back to the module.
    return provideQrCodeFeature(module);
  }

  public static ApplicationModule_ProvideQrCodeFeatureFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideQrCodeFeatureFactory(module);
  }

  public static QrCodeFeature provideQrCodeFeature(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideQrCodeFeature(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
