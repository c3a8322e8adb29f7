/*
 * Supplies PushNotificationWrapper instances from ApplicationModule. The factory keeps the module
 * it was built with, and each get() runs the static provide method, which calls the module and
 * null-checks the returned wrapper.
 */
package app.injection;

import app.pushnotification.PushNotificationWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ApplicationModule#providePushNotificationWrapper()}
 */
public final class ApplicationModule_ProvidePushNotificationWrapperFactory implements Factory<PushNotificationWrapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePushNotificationWrapperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PushNotificationWrapper get() {
    return providePushNotificationWrapper(module);
  }

  public static ApplicationModule_ProvidePushNotificationWrapperFactory create(
      ApplicationModule module) {
    // Same as the public constructor: both just store the module.
    return new ApplicationModule_ProvidePushNotificationWrapperFactory(module);
  }

  public static PushNotificationWrapper providePushNotificationWrapper(
      ApplicationModule instance) {
    // A null wrapper leads to a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        instance.providePushNotificationWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
