/*
 * Supplies the base URL string from PayfortModule.provideBaseUrl and rejects null with a
 * NullPointerException. The URL is one of the inputs to the Retrofit factory.
 */
package com.sysarel.paymentapi.di.payfort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayfortModule_ProvideBaseUrlFactory implements Factory<String> {
  private final PayfortModule module;

  public PayfortModule_ProvideBaseUrlFactory(PayfortModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static PayfortModule_ProvideBaseUrlFactory create(PayfortModule module) {
    return new PayfortModule_ProvideBaseUrlFactory(module);
  }

  /**
   * This method is static, so a caller holding a module can get the URL without making a factory.
   */
  public static String provideBaseUrl(PayfortModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
