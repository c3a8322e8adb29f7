/*
 * Builds a RequestManager from ApplicationModule using an EventBus taken from a second provider.
 * get() first fetches the EventBus, then passes it with the module to the static method, which
 * calls the module and rejects a null result.
 */
package app.injection;

import app.communication.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Factory} for {@link ApplicationModule#provideRequestManager(EventBus)}
 */
public final class ApplicationModule_ProvideRequestManagerFactory implements Factory<RequestManager> {
  private final ApplicationModule module;

  /**
   * Queried once per get(), so the EventBus passed in is whatever this provider yields at that
   * call.
   */
  private final Provider<EventBus> eventBusProvider;

  public ApplicationModule_ProvideRequestManagerFactory(ApplicationModule module, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RequestManager get() {
    // The EventBus is resolved before the module method runs, because it is that method's
    // argument.
    return provideRequestManager(module, eventBusProvider.get());
  }

  public static ApplicationModule_ProvideRequestManagerFactory create(ApplicationModule module, Provider<EventBus> eventBusProvider) {
    return new ApplicationModule_ProvideRequestManagerFactory(module, eventBusProvider);
  }

  public static RequestManager provideRequestManager(ApplicationModule instance, EventBus eventBus) {
    // Callers that already hold an EventBus can call this directly and skip the provider. A null
    // from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRequestManager(eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
