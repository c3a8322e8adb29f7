/*
 * Adapts PaymentModule.providePayfortApi to a Dagger Factory. get calls the module each time, and
 * the static helper throws a NullPointerException with the given message if the module returns
 * null.
 */
package com.sysarel.payment.di;

import com.sysarel.paymentapi.api.PayfortAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentModule_ProvidePayfortApiFactory implements Factory<PayfortAPI> {
  private final PaymentModule module;

  public PaymentModule_ProvidePayfortApiFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public PayfortAPI get() {
    // This factory does no caching. DaggerPaymentComponent wraps it in DoubleCheck to keep a
    // single instance.
    return providePayfortApi(module);
  }

  public static PaymentModule_ProvidePayfortApiFactory create(PaymentModule module) {
    return new PaymentModule_ProvidePayfortApiFactory(module);
  }

  public static PayfortAPI providePayfortApi(PaymentModule instance) {
    return Preconditions.checkNotNull(
        instance.providePayfortApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
