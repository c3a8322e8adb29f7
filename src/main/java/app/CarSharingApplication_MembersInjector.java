/*
 * Dagger's members injector for CarSharingApplication. It stores providers for the context, the
 * time manager and the user data provider. On injectMembers it takes one value from each and
 * assigns the matching field, in that order. The static methods assign one field at a time.
 */
package app;

import android.content.Context;
import app.global.TimeManager;
import app.global.UserDataProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that assigns CarSharingApplication's injected fields from their providers.
 */
public final class CarSharingApplication_MembersInjector implements MembersInjector<CarSharingApplication> {
  private final Provider<Context> contextProvider;
  private final Provider<TimeManager> timeManagerProvider;
  private final Provider<UserDataProvider> userDataProviderProvider;

  public CarSharingApplication_MembersInjector(Provider<Context> contextProvider, Provider<TimeManager> timeManagerProvider, Provider<UserDataProvider> userDataProviderProvider) {
    this.contextProvider = contextProvider;
    this.timeManagerProvider = timeManagerProvider;
    this.userDataProviderProvider = userDataProviderProvider;
  }

  public static MembersInjector<CarSharingApplication> create(Provider<Context> contextProvider, Provider<TimeManager> timeManagerProvider, Provider<UserDataProvider> userDataProviderProvider) {
    return new CarSharingApplication_MembersInjector(contextProvider, timeManagerProvider, userDataProviderProvider);
  }

  @Override
  public void injectMembers(CarSharingApplication instance) {
    // The providers are asked only now, while CarSharingApplication.onCreate injects the
    // application after the component is set.
    injectContext(instance, contextProvider.get());
    injectTimeManager(instance, timeManagerProvider.get());
    injectUserDataProvider(instance, userDataProviderProvider.get());
  }

  /**
   * Assigns the protected field directly, which works because this class is in
   * CarSharingApplication's package.
   */
  public static void injectContext(CarSharingApplication instance, Context context) {
    instance.context = context;
  }

  public static void injectTimeManager(CarSharingApplication instance, TimeManager timeManager) {
    instance.timeManager = timeManager;
  }

  public static void injectUserDataProvider(CarSharingApplication instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }
}
