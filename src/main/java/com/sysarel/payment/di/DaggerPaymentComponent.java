/*
 * Wires the payment object graph. A PaymentModule supplies one PayfortAPI, cached by DoubleCheck,
 * which feeds a PaymentViewModel factory. That factory is exposed through a ViewModelFactory keyed
 * by PaymentViewModel.class. Instances come only from builder or create, because the constructor
 * is private and must run initialize before any provider field is read.
 */
package com.sysarel.payment.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.payment.PaymentViewModel;
import com.sysarel.payment.PaymentViewModel_Factory;
import com.sysarel.payment.ViewModelFactory;
import com.sysarel.payment.payfort.PayfortPayment;
import com.sysarel.paymentapi.api.PayfortAPI;
import com.sysarel.paymentapi.di.payfort.PayfortModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerPaymentComponent implements PaymentComponent {
  /**
   * This provider is cached, so the module's providePayfortApi runs at most once per component and
   * every PaymentViewModel shares that API.
   */
  private Provider<PayfortAPI> providePayfortApiProvider;

  private Provider<PaymentViewModel> paymentViewModelProvider;

  private DaggerPaymentComponent(PaymentModule paymentModuleParam) {

    initialize(paymentModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static PaymentComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    // The raw Map cast is needed because ImmutableMap.of infers Provider<PaymentViewModel> as the
    // value type rather than Provider<ViewModel>. The map has exactly one entry.
    return (Map) ImmutableMap.of(PaymentViewModel.class, paymentViewModelProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PaymentModule paymentModuleParam) {
    this.providePayfortApiProvider = DoubleCheck.provider(PaymentModule_ProvidePayfortApiFactory.create(paymentModuleParam));
    // This provider is not cached, so each get on it builds a new PaymentViewModel.
    this.paymentViewModelProvider = PaymentViewModel_Factory.create(providePayfortApiProvider);
  }

  @Override
  public ViewModelFactory<PaymentViewModel> getViewModelFactory() {
    // A new ViewModelFactory is built on each call, but all of them share the same view-model
    // provider.
    return new ViewModelFactory<PaymentViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  @Override
  public void inject(PayfortPayment target) {
  }

  public static final class Builder {
    private PaymentModule paymentModule;

    private Builder() {
    }

    @Deprecated
    public Builder payfortModule(PayfortModule payfortModule) {
      Preconditions.checkNotNull(payfortModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public PaymentComponent build() {
      // A null module means paymentModule was never called, so a default PaymentModule is created.
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      return new DaggerPaymentComponent(paymentModule);
    }
  }
}
