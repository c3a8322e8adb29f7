/*
 * Sets a PanelFragment's bus and context fields from two providers. injectMembers asks each
 * provider for a value on every call and assigns the bus before the context, while the static
 * injectors let a caller assign one field directly with a value it already holds.
 */
package app.panelview;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PanelFragment_MembersInjector implements MembersInjector<PanelFragment> {
  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  public PanelFragment_MembersInjector(Provider<EventBus> busProvider,
      Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PanelFragment> create(Provider<EventBus> busProvider,
      Provider<Context> contextProvider) {
    return new PanelFragment_MembersInjector(busProvider, contextProvider);
  }

  @Override
  public void injectMembers(PanelFragment instance) {
    // Each call pulls from the providers again, so whether fragments share one EventBus depends on
    // how the providers are scoped.
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectBus(PanelFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(PanelFragment instance, Context context) {
    instance.context = context;
  }
}
