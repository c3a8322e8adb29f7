/*
 * Fills the three injected fields of a city marker. The graphic provider and context, declared on
 * the base marker class, go through that class's injector helpers. The bus, declared on the city
 * marker, is set through injectBus. Each provider is queried once per injectMembers call.
 */
package app.map;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MapMarkerCity_MembersInjector implements MembersInjector<MapMarkerCity> {
  private final Provider<MapMarkerGraphicProvider> graphicProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  public MapMarkerCity_MembersInjector(
      Provider<MapMarkerGraphicProvider> graphicProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider) {
    this.graphicProvider = graphicProvider;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MapMarkerCity> create(
      Provider<MapMarkerGraphicProvider> graphicProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider) {
    return new MapMarkerCity_MembersInjector(graphicProvider, contextProvider, busProvider);
  }

  @Override
  public void injectMembers(MapMarkerCity instance) {
    MapMarker_MembersInjector.injectGraphicProvider(instance, graphicProvider.get());
    MapMarker_MembersInjector.injectContext(instance, contextProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Static, so the bus field alone can be set without building an injector.
   */
  public static void injectBus(MapMarkerCity instance, EventBus bus) {
    instance.bus = bus;
  }
}
