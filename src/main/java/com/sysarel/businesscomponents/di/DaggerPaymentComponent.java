package com.sysarel.businesscomponents.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.payment.InvoicePayment;
import com.sysarel.businesscomponents.payment.PaymentViewModel;
import com.sysarel.businesscomponents.payment.PaymentViewModel_Factory;
import com.sysarel.businesscomponents.util.ViewModelFactory;
import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerPaymentComponent implements PaymentComponent {
  private Provider<FleetAPI> provideFleetApiProvider;

  private Provider<PaymentViewModel> paymentViewModelProvider;

  private DaggerPaymentComponent(FleetApiModule fleetApiModuleParam) {
    initialize(fleetApiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static PaymentComponent create() {
    return new Builder().build();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // The raw Provider cast is needed because a Provider of PaymentViewModel is not a Provider of
    // ViewModel under Java generics.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PaymentViewModel.class, (Provider) paymentViewModelProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FleetApiModule fleetApiModuleParam) {
    // DoubleCheck memoizes the API, so all PaymentViewModel instances from this component share
    // one FleetAPI, created lazily on first use.
    this.provideFleetApiProvider = DoubleCheck.provider(FleetApiModule_ProvideFleetApiFactory.create(fleetApiModuleParam));
    // Left unscoped, so each request creates a new PaymentViewModel over the shared API.
    this.paymentViewModelProvider = PaymentViewModel_Factory.create(provideFleetApiProvider);
  }

  /**
   * Nothing is injected into InvoicePayment; the method exists only to satisfy the component
   * interface.
   */
  @Override
  public void inject(InvoicePayment invoicePayment) {
  }

  @Override
  public ViewModelFactory<PaymentViewModel> getViewModelFactory() {
    // A new map and factory are built per call, but they wrap the same memoized API provider.
    return new ViewModelFactory<PaymentViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private FleetApiModule fleetApiModule;

    private Builder() {
    }

    public Builder fleetApiModule(FleetApiModule fleetApiModule) {
      this.fleetApiModule = Preconditions.checkNotNull(fleetApiModule);
      return this;
    }

    public PaymentComponent build() {
      // An unset module falls back to a default FleetApiModule, while passing null explicitly
      // fails in fleetApiModule().
      if (fleetApiModule == null) {
        this.fleetApiModule = new FleetApiModule();
      }
      return new DaggerPaymentComponent(fleetApiModule);
    }
  }
}
