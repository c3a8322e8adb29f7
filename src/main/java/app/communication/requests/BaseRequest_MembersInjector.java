/*
 * Sets the four injected fields of a BaseRequest from providers, as Dagger's MembersInjector
 * interface defines. create stores the providers, and injectMembers asks each provider for one
 * value per call and passes it to one static setter per field. Subclass injectors call these
 * static setters too, so inherited fields are filled the same way in every request type.
 */
package app.communication.requests;

import android.content.Context;

import app.global.TextProvider;
import app.global.UserDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseRequest_MembersInjector implements MembersInjector<BaseRequest> {
  private final Provider<EventBus> _eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserDataProvider> userDataProvider;
  private final Provider<TextProvider> textProvider;

  public BaseRequest_MembersInjector(Provider<EventBus> _eventBusProvider,
      Provider<Context> contextProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<TextProvider> textProvider) {  
    this._eventBusProvider = _eventBusProvider;
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
    this.textProvider = textProvider;
  }

  public static MembersInjector<BaseRequest> create(Provider<EventBus> _eventBusProvider, Provider<Context> contextProvider, Provider<UserDataProvider> userDataProvider, Provider<TextProvider> textProvider) {  
      return new BaseRequest_MembersInjector(_eventBusProvider, contextProvider, userDataProvider, textProvider);
  }

  @Override
  public void injectMembers(BaseRequest instance) {  
    // Each get() runs at injection time, so a provider that returns new instances gives each
    // request its own.
    inject_eventBus(instance, _eventBusProvider.get());
    injectContext(instance, contextProvider.get());
    injectUserDataProvider(instance, userDataProvider.get());
    injectTextProvider(instance, textProvider.get());
  }

  /**
   * Static and writing the field directly, so it works on any subclass instance; the protected
   * field is reachable because this class shares its package.
   */
  public static void inject_eventBus(BaseRequest instance, EventBus _eventBus) {
    instance._eventBus = _eventBus;
  }

  public static void injectContext(BaseRequest instance, Context context) {
    instance.context = context;
  }

  public static void injectUserDataProvider(BaseRequest instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  public static void injectTextProvider(BaseRequest instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }
}
