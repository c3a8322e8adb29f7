/*
 * Dagger's members injector for CarSharingApplication.AppProvider. It holds one provider per
 * injected field. injectMembers asks each provider once and assigns the user data provider, the
 * reservation data provider and the request manager, in that order. The static inject methods
 * assign a single field directly.
 */
package app;

import app.communication.RequestManager;
import app.global.ReservationDataProvider;
import app.global.UserDataProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that assigns CarSharingApplication.AppProvider's injected fields from their providers.
 */
public final class CarSharingApplication_AppProvider_MembersInjector implements MembersInjector<CarSharingApplication.AppProvider> {
  private final Provider<UserDataProvider> userDataProviderProvider;
  private final Provider<ReservationDataProvider> reservationDataProviderProvider;
  private final Provider<RequestManager> requestManagerProvider;

  /**
   * Keeps the providers without calling them; no instance is asked for until injectMembers runs.
   */
  public CarSharingApplication_AppProvider_MembersInjector(Provider<UserDataProvider> userDataProviderProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<RequestManager> requestManagerProvider) {
    this.userDataProviderProvider = userDataProviderProvider;
    this.reservationDataProviderProvider = reservationDataProviderProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<CarSharingApplication.AppProvider> create(Provider<UserDataProvider> userDataProviderProvider, Provider<ReservationDataProvider> reservationDataProviderProvider, Provider<RequestManager> requestManagerProvider) {
    return new CarSharingApplication_AppProvider_MembersInjector(userDataProviderProvider, reservationDataProviderProvider, requestManagerProvider);
  }

  @Override
  public void injectMembers(CarSharingApplication.AppProvider instance) {
    // Each call asks the providers afresh; whether the instances are shared depends on how the
    // graph binds them.
    injectUserDataProvider(instance, userDataProviderProvider.get());
    injectReservationDataProvider(instance, reservationDataProviderProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  /**
   * Assigns the protected field directly, which works because this class is in the same package as
   * AppProvider.
   */
  public static void injectUserDataProvider(CarSharingApplication.AppProvider instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  public static void injectReservationDataProvider(CarSharingApplication.AppProvider instance, ReservationDataProvider reservationDataProvider) {
    instance.reservationDataProvider = reservationDataProvider;
  }

  public static void injectRequestManager(CarSharingApplication.AppProvider instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
