/*
 * Creates PaymentViewModel instances, resolving a PayfortAPI from its provider on each get and
 * passing it to the constructor.
 */
package com.sysarel.payment;

import com.sysarel.paymentapi.api.PayfortAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<PayfortAPI> payfortAPIProvider;

  public PaymentViewModel_Factory(Provider<PayfortAPI> payfortAPIProvider) {
    this.payfortAPIProvider = payfortAPIProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Each call returns a new view model. The PayfortAPI is shared only if the provider given to
    // create caches it, as DaggerPaymentComponent does.
    return newInstance(payfortAPIProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<PayfortAPI> payfortAPIProvider) {
    return new PaymentViewModel_Factory(payfortAPIProvider);
  }

  public static PaymentViewModel newInstance(PayfortAPI payfortAPI) {
    return new PaymentViewModel(payfortAPI);
  }
}
