/*
 * Sets the injected fields of a car marker from four providers. The two fields declared on the
 * base marker class go through that class's injector helpers. The bus and api fields declared on
 * the car marker itself are set here. The static helpers let a single field be set directly.
 */
package app.map;

import android.content.Context;

import app.api.ApiAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MapMarkerCar_MembersInjector
    implements MembersInjector<MapMarkerCar> {
  private final Provider<MapMarkerGraphicProvider> graphicProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<ApiAdapter> apiProvider;

  public MapMarkerCar_MembersInjector(Provider<MapMarkerGraphicProvider> graphicProvider,
      Provider<Context> contextProvider, Provider<EventBus> busProvider,
      Provider<ApiAdapter> apiProvider) {
    this.graphicProvider = graphicProvider;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MapMarkerCar> create(
      Provider<MapMarkerGraphicProvider> graphicProvider, Provider<Context> contextProvider,
      Provider<EventBus> busProvider, Provider<ApiAdapter> apiProvider) {
    return new MapMarkerCar_MembersInjector(
        graphicProvider, contextProvider, busProvider, apiProvider);
  }

  @Override
  public void injectMembers(MapMarkerCar instance) {
    // Base class fields are filled first, then the subclass's own. Each provider's get() is called
    // once per injectMembers call.
    MapMarker_MembersInjector.injectGraphicProvider(instance, graphicProvider.get());
    MapMarker_MembersInjector.injectContext(instance, contextProvider.get());
    injectBus(instance, busProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectBus(MapMarkerCar instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectApi(MapMarkerCar instance, ApiAdapter api) {
    instance.api = api;
  }
}
