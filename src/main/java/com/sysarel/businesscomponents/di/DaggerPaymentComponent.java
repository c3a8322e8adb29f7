/*
 * Wires the payment screens' dependencies: one FleetAPI and one PayfortAPI per component instance,
 * each feeding its own view model factory. Both view models are then exposed through a
 * ViewModelFactory keyed by class. The Builder fills in default modules for any left unset, and
 * the constructor runs initialize once to build the provider chain. inject has an empty body, so
 * it sets nothing on InvoicePayment.
 */
package com.sysarel.businesscomponents.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.payment.InvoicePayment;
import com.sysarel.businesscomponents.payment.PaymentViewModel;
import com.sysarel.businesscomponents.payment.PaymentViewModel_Factory;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.vm.ViewModelFactory;
import com.sysarel.payment.di.PaymentModule;
import com.sysarel.payment.di.PaymentModule_ProvidePayfortApiFactory;
import com.sysarel.paymentapi.api.PayfortAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerPaymentComponent implements PaymentComponent {
  /**
   * Wrapped in DoubleCheck, so every PaymentViewModel this component creates gets the same
   * FleetAPI instance.
   */
  private Provider<FleetAPI> provideFleetApiProvider;

  private Provider<PaymentViewModel> paymentViewModelProvider;

  private Provider<PayfortAPI> providePayfortApiProvider;

  /**
   * Fully qualified because two classes named PaymentViewModel are in use here; this one comes
   * from the com.sysarel.payment package.
   */
  private Provider<com.sysarel.payment.PaymentViewModel> payfortPaymentViewModelProvider;

  private DaggerPaymentComponent(FleetApiModule fleetApiModuleParam, PaymentModule paymentModuleParam) {
    initialize(fleetApiModuleParam, paymentModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static PaymentComponent create() {
    return new Builder().build();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // Holds two entries, keyed by the two distinct PaymentViewModel classes; the raw casts let
    // typed providers sit under the Provider<ViewModel> value type. ImmutableMap.of throws on
    // duplicate keys, so the two keys must stay different classes.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PaymentViewModel.class, (Provider) paymentViewModelProvider,
        com.sysarel.payment.PaymentViewModel.class, (Provider) payfortPaymentViewModelProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FleetApiModule fleetApiModuleParam, final PaymentModule paymentModuleParam) {
    // The API provider must be assigned before the view model factory on the next line captures
    // it, or that factory would hold null.
    this.provideFleetApiProvider = DoubleCheck.provider(FleetApiModule_ProvideFleetApiFactory.create(fleetApiModuleParam));
    this.paymentViewModelProvider = PaymentViewModel_Factory.create(provideFleetApiProvider);
    // The Payfort view model (SDK token, signature, request) shares one PayfortAPI the same way.
    this.providePayfortApiProvider = DoubleCheck.provider(PaymentModule_ProvidePayfortApiFactory.create(paymentModuleParam));
    this.payfortPaymentViewModelProvider = com.sysarel.payment.PaymentViewModel_Factory.create(providePayfortApiProvider);
  }

  /**
   * Empty body: no members of InvoicePayment are injected by this call.
   */
  @Override
  public void inject(InvoicePayment invoicePayment) {
  }

  @Override
  public ViewModelFactory<PaymentViewModel> getViewModelFactory() {
    // Each call builds a new map and factory, but both draw on the same scoped providers, so the
    // APIs stay shared across all factories from this component.
    return new ViewModelFactory<PaymentViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private FleetApiModule fleetApiModule;

    private PaymentModule paymentModule;

    private Builder() {
    }

    public Builder fleetApiModule(FleetApiModule fleetApiModule) {
      this.fleetApiModule = Preconditions.checkNotNull(fleetApiModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    /**
     * Unset modules default to new no-arg instances; the setters already reject null through
     * checkNotNull, so a module cannot be cleared by passing null.
     */
    public PaymentComponent build() {
      if (fleetApiModule == null) {
        this.fleetApiModule = new FleetApiModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      return new DaggerPaymentComponent(fleetApiModule, paymentModule);
    }
  }
}
