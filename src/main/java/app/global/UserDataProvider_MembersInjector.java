/*
 * Dagger member injector for UserDataProvider, holding providers for the Context, the EventBus and
 * the push notification wrapper. injectMembers draws one value from each provider per call and
 * assigns them in the order context, bus, push wrapper. The three static methods each make one of
 * these assignments with a caller-supplied value.
 */
package app.global;

import android.content.Context;

import app.pushnotification.PushNotificationWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserDataProvider_MembersInjector implements MembersInjector<UserDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<PushNotificationWrapper> pushNotificationProvider;

  public UserDataProvider_MembersInjector(
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<PushNotificationWrapper> pushNotificationProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.pushNotificationProvider = pushNotificationProvider;
  }

  public static MembersInjector<UserDataProvider> create(
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<PushNotificationWrapper> pushNotificationProvider) {
    return new UserDataProvider_MembersInjector(contextProvider, busProvider, pushNotificationProvider);
  }

  @Override
  public void injectMembers(UserDataProvider instance) {
    // Each provider's get() runs once per call, so instances are shared only if the provider
    // itself returns the same one.
    injectContext(instance, contextProvider.get());
    injectBus(instance, busProvider.get());
    injectPushNotification(instance, pushNotificationProvider.get());
  }

  public static void injectContext(UserDataProvider instance, Context context) {
    instance.context = context;
  }

  public static void injectBus(UserDataProvider instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectPushNotification(
      UserDataProvider instance, PushNotificationWrapper pushNotification) {
    instance.pushNotification = pushNotification;
  }
}
