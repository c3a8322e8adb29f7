/*
 * Dagger's members injector for AppEvent: it sets the bus field from its provider, either for a
 * given instance or through the static injectBus.
 */
package app;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector that assigns AppEvent's injected fields from their providers.
 */
public final class AppEvent_MembersInjector implements MembersInjector<AppEvent> {
  private final Provider<EventBus> busProvider;

  public AppEvent_MembersInjector(Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<AppEvent> create(Provider<EventBus> busProvider) {
    return new AppEvent_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(AppEvent instance) {
    // The provider is asked again on each call, so whether events share one bus depends on how the
    // graph binds EventBus.
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(AppEvent instance, EventBus bus) {
    instance.bus = bus;
  }
}
