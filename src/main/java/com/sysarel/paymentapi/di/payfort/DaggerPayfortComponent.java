/*
 * Assembles the Payfort network stack and injects it into PayfortAPI objects. initialize builds
 * cached providers in dependency order: the base URL, OkHttp client, call adapter factory and Gson
 * converter feed the Retrofit provider, which in turn feeds the PayfortService provider. inject
 * gives each PayfortAPI a new PayfortRepository built on that single cached service. Instances
 * come only from builder or create, which fall back to a default PayfortModule.
 */
package com.sysarel.paymentapi.di.payfort;

import com.sysarel.paymentapi.api.PayfortAPI;
import com.sysarel.paymentapi.api.PayfortAPI_MembersInjector;
import com.sysarel.paymentapi.repository.PayfortRepository;
import com.sysarel.paymentapi.service.PayfortService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerPayfortComponent implements PayfortComponent {
  private Provider<CallAdapter.Factory> provideAdapterFactoryProvider;

  private Provider<String> provideBaseUrlProvider;

  private Provider<GsonConverterFactory> provideConverterProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PayfortService> providePayfortServiceProvider;

  private DaggerPayfortComponent(PayfortModule payfortModuleParam) {

    initialize(payfortModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static PayfortComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PayfortModule payfortModuleParam) {
    // Each provider is wrapped in DoubleCheck, so its module method runs at most once per
    // component. The Retrofit and service providers must be created after the providers they take,
    // because create captures the field values at that moment and would otherwise receive null.
    this.provideBaseUrlProvider = DoubleCheck.provider(PayfortModule_ProvideBaseUrlFactory.create(payfortModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(PayfortModule_ProvideOkHttpClientFactory.create(payfortModuleParam));
    this.provideAdapterFactoryProvider = DoubleCheck.provider(PayfortModule_ProvideAdapterFactoryFactory.create(payfortModuleParam));
    this.provideConverterProvider = DoubleCheck.provider(PayfortModule_ProvideConverterFactory.create(payfortModuleParam));
    this.provideRetrofitProvider = DoubleCheck.provider(PayfortModule_ProvideRetrofitFactory.create(payfortModuleParam, provideBaseUrlProvider, provideOkHttpClientProvider, provideAdapterFactoryProvider, provideConverterProvider));
    this.providePayfortServiceProvider = DoubleCheck.provider(PayfortModule_ProvidePayfortServiceFactory.create(payfortModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(PayfortAPI payfortAPI) {
    injectPayfortAPI(payfortAPI);
  }

  private PayfortAPI injectPayfortAPI(PayfortAPI instance) {
    // Each injection gets a new PayfortRepository, but the service inside it is the cached one.
    PayfortAPI_MembersInjector.injectPayment(instance, getPayfortRepository());
    return instance;
  }

  private PayfortRepository getPayfortRepository() {
    return new PayfortRepository(providePayfortServiceProvider.get());
  }

  public static final class Builder {
    private PayfortModule payfortModule;

    private Builder() {
    }

    public Builder payfortModule(PayfortModule payfortModule) {
      this.payfortModule = Preconditions.checkNotNull(payfortModule);
      return this;
    }

    public PayfortComponent build() {
      // When payfortModule was never called, a default module is used.
      if (payfortModule == null) {
        this.payfortModule = new PayfortModule();
      }
      return new DaggerPayfortComponent(payfortModule);
    }
  }
}
