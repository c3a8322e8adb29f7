/*
 * Sets the injected fields of a CarReservationHandlingRequest: the four inherited from BaseRequest
 * through BaseRequest_MembersInjector's static setters, then its own locationDataProvider. It
 * follows Dagger's MembersInjector form: create stores five providers, and injectMembers pulls one
 * value from each on every call. Writing the inherited fields through the base setters keeps them
 * filled the same way as for a plain BaseRequest.
 */
package app.communication.requests;

import android.content.Context;

import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CarReservationHandlingRequest_MembersInjector implements MembersInjector<CarReservationHandlingRequest> {
  private final Provider<EventBus> _eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserDataProvider> userDataProvider;
  private final Provider<TextProvider> textProvider;
  /**
   * The only provider for a field declared in the subclass itself.
   */
  private final Provider<LocationDataProvider> locationDataProvider;

  public CarReservationHandlingRequest_MembersInjector(Provider<EventBus> _eventBusProvider,
      Provider<Context> contextProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<TextProvider> textProvider,
      Provider<LocationDataProvider> locationDataProvider) {  
    this._eventBusProvider = _eventBusProvider;
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
    this.textProvider = textProvider;
    this.locationDataProvider = locationDataProvider;
  }

  public static MembersInjector<CarReservationHandlingRequest> create(Provider<EventBus> _eventBusProvider, Provider<Context> contextProvider, Provider<UserDataProvider> userDataProvider, Provider<TextProvider> textProvider, Provider<LocationDataProvider> locationDataProvider) {  
      return new CarReservationHandlingRequest_MembersInjector(_eventBusProvider, contextProvider, userDataProvider, textProvider, locationDataProvider);
  }

  @Override
  public void injectMembers(CarReservationHandlingRequest instance) {  
    // Inherited fields go through the base injector's static setters; no instance of the base
    // injector is created or invoked here.
    BaseRequest_MembersInjector.inject_eventBus(instance, _eventBusProvider.get());
    BaseRequest_MembersInjector.injectContext(instance, contextProvider.get());
    BaseRequest_MembersInjector.injectUserDataProvider(instance, userDataProvider.get());
    BaseRequest_MembersInjector.injectTextProvider(instance, textProvider.get());
    // Set last, after the inherited fields, so the instance has all five fields filled once
    // injectMembers returns.
    injectLocationDataProvider(instance, locationDataProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in the same package.
   */
  public static void injectLocationDataProvider(CarReservationHandlingRequest instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }
}
