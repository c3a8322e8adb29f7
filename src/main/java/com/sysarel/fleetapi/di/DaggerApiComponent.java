/*
 * Wires the fleet API object graph from an ApiModule and a PersistenceModule. The Builder collects
 * both modules, and the constructor runs initialize once to create one provider per binding. Most
 * bindings are wrapped with DoubleCheck, so Retrofit, OkHttp, each service, the database and each
 * DAO are built on first get() and reused for the life of the component. Repositories are built
 * anew by the private getters on every call, and inject(FleetAPI) uses those getters to hand a
 * fresh set to the given instance. The Retrofit, auth service, token authenticator and OkHttp
 * chain forms a cycle, which is broken with a DelegateFactory.
 */
package com.sysarel.fleetapi.di;

import android.content.Context;

import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.api.FleetAPI_MembersInjector;
import com.sysarel.fleetapi.api.TokenRefreshAuthenticator;
import com.sysarel.fleetapi.api.TokenRefreshAuthenticator_Factory;
import com.sysarel.fleetapi.persistence.AppDatabase;
import com.sysarel.fleetapi.persistence.dao.ReservationDao;
import com.sysarel.fleetapi.persistence.dao.VehicleDao;
import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao;
import com.sysarel.fleetapi.repository.AuthRepository;
import com.sysarel.fleetapi.repository.AuthRepository_Factory;
import com.sysarel.fleetapi.repository.CustomerRepository;
import com.sysarel.fleetapi.repository.DamageReportRepository;
import com.sysarel.fleetapi.repository.InvoiceRepository;
import com.sysarel.fleetapi.repository.LanguageRepository;
import com.sysarel.fleetapi.repository.LocationRepository;
import com.sysarel.fleetapi.repository.LogRepository;
import com.sysarel.fleetapi.repository.NotificationRepository;
import com.sysarel.fleetapi.repository.PaymentRepository;
import com.sysarel.fleetapi.repository.PromotionCodeRepository;
import com.sysarel.fleetapi.repository.RentRepository;
import com.sysarel.fleetapi.repository.TermsRepository;
import com.sysarel.fleetapi.repository.TerritoryRepository;
import com.sysarel.fleetapi.repository.UserAuthRepository;
import com.sysarel.fleetapi.repository.UserRepository;
import com.sysarel.fleetapi.repository.VideoVerificationRepository;
import com.sysarel.fleetapi.repository.reservation.ReservationRemoteDataSource;
import com.sysarel.fleetapi.repository.reservation.ReservationRepository;
import com.sysarel.fleetapi.repository.vehicle.VehicleRemoteDataSource;
import com.sysarel.fleetapi.repository.vehicle.VehicleRepository;
import com.sysarel.fleetapi.repository.vehicletype.VehicleTypeRemoteDataSource;
import com.sysarel.fleetapi.repository.vehicletype.VehicleTypeRepository;
import com.sysarel.fleetapi.service.AuthService;
import com.sysarel.fleetapi.service.CustomerService;
import com.sysarel.fleetapi.service.DamageReportService;
import com.sysarel.fleetapi.service.InvoiceService;
import com.sysarel.fleetapi.service.LanguageService;
import com.sysarel.fleetapi.service.LocationService;
import com.sysarel.fleetapi.service.LogService;
import com.sysarel.fleetapi.service.NotificationService;
import com.sysarel.fleetapi.service.PaymentService;
import com.sysarel.fleetapi.service.PromotionCodeService;
import com.sysarel.fleetapi.service.RentService;
import com.sysarel.fleetapi.service.ReservationService;
import com.sysarel.fleetapi.service.TermsService;
import com.sysarel.fleetapi.service.TerritoryService;
import com.sysarel.fleetapi.service.UserService;
import com.sysarel.fleetapi.service.VehicleService;
import com.sysarel.fleetapi.service.VehicleTypeService;
import com.sysarel.fleetapi.service.VideoVerificationService;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApiComponent implements ApiComponent {
  // Cached base URL, read only by the Retrofit factory bound in initialize.
  private Provider<String> provideBaseUrlProvider;

  // Cached client, built with the token authenticator provider as its input.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Not wrapped with DoubleCheck, so every get() makes a new AuthRepository; its only reader is
  // tokenRefreshAuthenticatorProvider.
  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  // Not wrapped with DoubleCheck either, so each get() makes a new authenticator; it is read
  // through the OkHttp factory.
  private Provider<TokenRefreshAuthenticator> tokenRefreshAuthenticatorProvider;

  private Provider<CallAdapter.Factory> provideAdapterFactoryProvider;

  private Provider<GsonConverterFactory> provideConverterProvider;

  // Holds the DelegateFactory itself, so it yields a Retrofit only after setDelegate has run in
  // initialize.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<RentService> provideRentServiceProvider;

  private Provider<TerritoryService> provideTerritoryServiceProvider;

  private Provider<LanguageService> provideLanguageServiceProvider;

  private Provider<CustomerService> provideCustomerServiceProvider;

  private Provider<PaymentService> providePaymentServiceProvider;

  private Provider<DamageReportService> provideDamageReportServiceProvider;

  private Provider<VehicleService> provideVehicleServiceProvider;

  // Context source for the database binding; no other binding reads it.
  private Provider<Context> provideContextProvider;

  // Shared by all three DAO providers, so the DAOs come from one cached database instance.
  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<VehicleDao> provideVehicleDaoProvider;

  private Provider<VehicleTypeService> provideVehicleTypeServiceProvider;

  private Provider<VehicleTypeDao> provideVehicleTypeDaoProvider;

  private Provider<PromotionCodeService> providePromotionCodeServiceProvider;

  private Provider<InvoiceService> provideInvoiceServiceProvider;

  private Provider<ReservationService> provideReservationServiceProvider;

  private Provider<ReservationDao> provideReservationDaoProvider;

  private Provider<NotificationService> provideNotificationServiceProvider;

  private Provider<LocationService> provideLocationServiceProvider;

  private Provider<TermsService> provideTermsServiceProvider;

  private Provider<VideoVerificationService> provideVideoVerificationServiceProvider;

  private Provider<LogService> provideLogServiceProvider;

  // Reached only through Builder.build(), after both modules have been checked as non-null.
  private DaggerApiComponent(ApiModule apiModuleParam,
      PersistenceModule persistenceModuleParam) {
    initialize(apiModuleParam, persistenceModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Each call returns a new repository, but the UserService it wraps is the one cached instance.
  private UserRepository getUserRepository() {
    return new UserRepository(provideUserServiceProvider.get());
  }

  private RentRepository getRentRepository() {
    return new RentRepository(provideRentServiceProvider.get());
  }

  private TerritoryRepository getTerritoryRepository() {
    return new TerritoryRepository(provideTerritoryServiceProvider.get());
  }

  private LanguageRepository getLanguageRepository() {
    return new LanguageRepository(provideLanguageServiceProvider.get());
  }

  private CustomerRepository getCustomerRepository() {
    return new CustomerRepository(provideCustomerServiceProvider.get());
  }

  private PaymentRepository getPaymentRepository() {
    return new PaymentRepository(providePaymentServiceProvider.get());
  }

  // Builds its own AuthRepository rather than using authRepositoryProvider; both wrap the same
  // cached AuthService.
  private AuthRepository getAuthRepository() {
    return new AuthRepository(provideAuthServiceProvider.get());
  }

  // The one repository that takes two services, the cached user and auth services.
  private UserAuthRepository getUserAuthRepository() {
    return new UserAuthRepository(provideUserServiceProvider.get(), provideAuthServiceProvider.get());
  }

  private DamageReportRepository getDamageReportRepository() {
    return new DamageReportRepository(provideDamageReportServiceProvider.get());
  }

  private VehicleRemoteDataSource getVehicleRemoteDataSource() {
    return new VehicleRemoteDataSource(provideVehicleServiceProvider.get());
  }

  // A new remote data source is paired with the cached VehicleDao; the vehicle type and
  // reservation repositories below follow the same pattern.
  private VehicleRepository getVehicleRepository() {
    return new VehicleRepository(getVehicleRemoteDataSource(), provideVehicleDaoProvider.get());
  }

  private VehicleTypeRemoteDataSource getVehicleTypeRemoteDataSource() {
    return new VehicleTypeRemoteDataSource(provideVehicleTypeServiceProvider.get());
  }

  private VehicleTypeRepository getVehicleTypeRepository() {
    return new VehicleTypeRepository(getVehicleTypeRemoteDataSource(), provideVehicleTypeDaoProvider.get());
  }

  private PromotionCodeRepository getPromotionCodeRepository() {
    return new PromotionCodeRepository(providePromotionCodeServiceProvider.get());
  }

  private InvoiceRepository getInvoiceRepository() {
    return new InvoiceRepository(provideInvoiceServiceProvider.get());
  }

  private ReservationRemoteDataSource getReservationRemoteDataSource() {
    return new ReservationRemoteDataSource(provideReservationServiceProvider.get());
  }

  private ReservationRepository getReservationRepository() {
    return new ReservationRepository(getReservationRemoteDataSource(), provideReservationDaoProvider.get());
  }

  private NotificationRepository getNotificationRepository() {
    return new NotificationRepository(provideNotificationServiceProvider.get());
  }

  private LocationRepository getLocationRepository() {
    return new LocationRepository(provideLocationServiceProvider.get());
  }

  private TermsRepository getTermsRepository() {
    return new TermsRepository(provideTermsServiceProvider.get());
  }

  private VideoVerificationRepository getVideoVerificationRepository() {
    return new VideoVerificationRepository(provideVideoVerificationServiceProvider.get());
  }

  private LogRepository getLogRepository() {
    return new LogRepository(provideLogServiceProvider.get());
  }

  // Order matters here: each create call captures the provider references it is given at that
  // moment, so every provider must be assigned before a later line passes it on.
  @SuppressWarnings("unchecked")
  private void initialize(final ApiModule apiModuleParam,
      final PersistenceModule persistenceModuleParam) {
    this.provideBaseUrlProvider = DoubleCheck.provider(ApiModule_ProvideBaseUrlFactory.create(apiModuleParam));
    // Retrofit depends on the auth chain through OkHttp, so it is bound late via a delegate
    DelegateFactory<Retrofit> provideRetrofitProvider = new DelegateFactory<>();
    // The field is set before the delegate has a target, so the DelegateFactory exists for the
    // auth service and every service factory to capture.
    this.provideRetrofitProvider = provideRetrofitProvider;
    // The auth service factory holds the still-empty delegate; it can produce a service only after
    // setDelegate below has run.
    this.provideAuthServiceProvider = DoubleCheck.provider(ApiModule_ProvideAuthServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.authRepositoryProvider = AuthRepository_Factory.create(provideAuthServiceProvider);
    // The authenticator depends on the AuthRepository provider, which in turn reads the cached
    // AuthService.
    this.tokenRefreshAuthenticatorProvider = TokenRefreshAuthenticator_Factory.create(authRepositoryProvider);
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam, tokenRefreshAuthenticatorProvider));
    this.provideAdapterFactoryProvider = DoubleCheck.provider(ApiModule_ProvideAdapterFactoryFactory.create(apiModuleParam));
    this.provideConverterProvider = DoubleCheck.provider(ApiModule_ProvideConverterFactory.create(apiModuleParam));
    // This closes the cycle: Retrofit is built from the base URL, OkHttp, adapter and converter,
    // and the DoubleCheck wrapper makes every reader of the delegate get the same Retrofit.
    DelegateFactory.setDelegate(provideRetrofitProvider, DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModuleParam, provideBaseUrlProvider, provideOkHttpClientProvider, provideAdapterFactoryProvider, provideConverterProvider)));
    // Each service provider reads the shared Retrofit through the delegate and is cached, so each
    // service interface is created only once.
    this.provideUserServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideRentServiceProvider = DoubleCheck.provider(ApiModule_ProvideRentServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideTerritoryServiceProvider = DoubleCheck.provider(ApiModule_ProvideTerritoryServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideLanguageServiceProvider = DoubleCheck.provider(ApiModule_ProvideLanguageServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideCustomerServiceProvider = DoubleCheck.provider(ApiModule_ProvideCustomerServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.providePaymentServiceProvider = DoubleCheck.provider(ApiModule_ProvidePaymentServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideDamageReportServiceProvider = DoubleCheck.provider(ApiModule_ProvideDamageReportServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideVehicleServiceProvider = DoubleCheck.provider(ApiModule_ProvideVehicleServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    // The persistence chain runs Context, then AppDatabase, then the DAOs. It is interleaved with
    // the service lines, and only needs each dependency assigned before its consumer.
    this.provideContextProvider = DoubleCheck.provider(PersistenceModule_ProvideContextFactory.create(persistenceModuleParam));
    this.provideAppDatabaseProvider = DoubleCheck.provider(PersistenceModule_ProvideAppDatabaseFactory.create(persistenceModuleParam, provideContextProvider));
    this.provideVehicleDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideVehicleDaoFactory.create(persistenceModuleParam, provideAppDatabaseProvider));
    this.provideVehicleTypeServiceProvider = DoubleCheck.provider(ApiModule_ProvideVehicleTypeServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideVehicleTypeDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideVehicleTypeDaoFactory.create(persistenceModuleParam, provideAppDatabaseProvider));
    this.providePromotionCodeServiceProvider = DoubleCheck.provider(ApiModule_ProvidePromotionCodeServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideInvoiceServiceProvider = DoubleCheck.provider(ApiModule_ProvideInvoiceServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideReservationServiceProvider = DoubleCheck.provider(ApiModule_ProvideReservationServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideReservationDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideReservationDaoFactory.create(persistenceModuleParam, provideAppDatabaseProvider));
    this.provideNotificationServiceProvider = DoubleCheck.provider(ApiModule_ProvideNotificationServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideLocationServiceProvider = DoubleCheck.provider(ApiModule_ProvideLocationServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideTermsServiceProvider = DoubleCheck.provider(ApiModule_ProvideTermsServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideVideoVerificationServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideoVerificationServiceFactory.create(apiModuleParam, provideRetrofitProvider));
    this.provideLogServiceProvider = DoubleCheck.provider(ApiModule_ProvideLogServiceFactory.create(apiModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(FleetAPI fleetAPI) {
    // The returned instance is discarded, because the injection fills the passed object in place.
    injectFleetAPI(fleetAPI);
  }

  // Each call builds a new set of 19 repositories and sets them on the given FleetAPI. Only the
  // services, DAOs and database underneath are shared between calls.
  private FleetAPI injectFleetAPI(FleetAPI instance) {
    FleetAPI_MembersInjector.injectUser(instance, getUserRepository());
    FleetAPI_MembersInjector.injectRent(instance, getRentRepository());
    FleetAPI_MembersInjector.injectTerritory(instance, getTerritoryRepository());
    FleetAPI_MembersInjector.injectLanguage(instance, getLanguageRepository());
    FleetAPI_MembersInjector.injectCustomer(instance, getCustomerRepository());
    FleetAPI_MembersInjector.injectPayment(instance, getPaymentRepository());
    FleetAPI_MembersInjector.injectAuth(instance, getAuthRepository());
    FleetAPI_MembersInjector.injectUserAuth(instance, getUserAuthRepository());
    FleetAPI_MembersInjector.injectDamageReport(instance, getDamageReportRepository());
    // The vehicle, vehicle type and reservation repositories are the only ones that combine a
    // remote data source with a local DAO.
    FleetAPI_MembersInjector.injectVehicle(instance, getVehicleRepository());
    FleetAPI_MembersInjector.injectVehicleType(instance, getVehicleTypeRepository());
    FleetAPI_MembersInjector.injectPromotionCode(instance, getPromotionCodeRepository());
    FleetAPI_MembersInjector.injectInvoice(instance, getInvoiceRepository());
    FleetAPI_MembersInjector.injectReservation(instance, getReservationRepository());
    FleetAPI_MembersInjector.injectNotification(instance, getNotificationRepository());
    FleetAPI_MembersInjector.injectLocation(instance, getLocationRepository());
    FleetAPI_MembersInjector.injectTerms(instance, getTermsRepository());
    FleetAPI_MembersInjector.injectVideoVerification(instance, getVideoVerificationRepository());
    FleetAPI_MembersInjector.injectLog(instance, getLogRepository());
    return instance;
  }

  // Both modules are required: the setters reject null at once, and build() rejects a module that
  // was never set.
  public static final class Builder {
    private ApiModule apiModule;

    private PersistenceModule persistenceModule;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a null module fails
      // here rather than later inside build().
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public ApiComponent build() {
      // Throws an IllegalStateException naming the module class if apiModule was never set; the
      // next line does the same for persistenceModule.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(persistenceModule, PersistenceModule.class);
      return new DaggerApiComponent(apiModule, persistenceModule);
    }
  }
}
