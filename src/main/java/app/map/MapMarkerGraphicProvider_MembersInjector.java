/*
 * Fills the two injected fields of a MapMarkerGraphicProvider, its EventBus and Context, from the
 * providers handed to the constructor or to create. injectMembers takes one value from each
 * provider per call and assigns the event bus before the context, while the static inject methods
 * each set one field on their own.
 */
package app.map;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MapMarkerGraphicProvider_MembersInjector
    implements MembersInjector<MapMarkerGraphicProvider> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  public MapMarkerGraphicProvider_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MapMarkerGraphicProvider> create(
      Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
    return new MapMarkerGraphicProvider_MembersInjector(eventBusProvider, contextProvider);
  }

  @Override
  public void injectMembers(MapMarkerGraphicProvider instance) {
    // Each call asks the providers again, so whether instances share one EventBus or Context
    // depends on how those providers are scoped.
    injectEventBus(instance, eventBusProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectEventBus(MapMarkerGraphicProvider instance, EventBus eventBus) {
    // The protected field is assigned directly, which works only because this class is in the same
    // package as the provider.
    instance.eventBus = eventBus;
  }

  public static void injectContext(MapMarkerGraphicProvider instance, Context context) {
    instance.context = context;
  }
}
