/*
 * Dagger members injector that sets the payment field of an already constructed PayfortAPI from a
 * repository provider. injectMembers fetches the repository and hands it to injectPayment.
 */
package com.sysarel.paymentapi.api;

import com.sysarel.paymentapi.repository.PayfortRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the payment repository field of an existing PayfortAPI instance (Dagger's members injector).
 */
public final class PayfortAPI_MembersInjector implements MembersInjector<PayfortAPI> {
  private final Provider<PayfortRepository> paymentProvider;

  public PayfortAPI_MembersInjector(Provider<PayfortRepository> paymentProvider) {
    this.paymentProvider = paymentProvider;
  }

  public static MembersInjector<PayfortAPI> create(Provider<PayfortRepository> paymentProvider) {
    return new PayfortAPI_MembersInjector(paymentProvider);
  }

  @Override
  public void injectMembers(PayfortAPI instance) {
    // Calls get() once per injection, so whether repositories are shared depends on the provider's
    // scope.
    injectPayment(instance, paymentProvider.get());
  }

  /**
   * Writes the field directly, so payment must be visible from this package. A repository passed
   * here replaces any earlier one.
   */
  public static void injectPayment(PayfortAPI instance, PayfortRepository payment) {
    instance.payment = payment;
  }
}
