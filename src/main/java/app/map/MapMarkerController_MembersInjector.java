/*
 * Fills the four injectable fields of a MapMarkerController: event bus, context, location data
 * provider and marker graphic provider. The providers are captured once in the constructor or in
 * create. Each injectMembers call reads one value from each provider and passes it to the matching
 * static setter, which writes the field directly.
 */
package app.map;

import android.content.Context;

import app.global.LocationDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MapMarkerController_MembersInjector implements MembersInjector<MapMarkerController> {
  private final Provider<EventBus> busProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  private final Provider<MapMarkerGraphicProvider> markerGraphicProvider;

  public MapMarkerController_MembersInjector(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<MapMarkerGraphicProvider> markerGraphicProvider) {
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.locationDataProvider = locationDataProvider;
    this.markerGraphicProvider = markerGraphicProvider;
  }

  public static MembersInjector<MapMarkerController> create(
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<MapMarkerGraphicProvider> markerGraphicProvider) {
    return new MapMarkerController_MembersInjector(
        busProvider, contextProvider, locationDataProvider, markerGraphicProvider);
  }

  @Override
  public void injectMembers(MapMarkerController instance) {
    // The order of these setters does not matter here; what matters is that bus is filled before
    // the controller's constructor calls bus.register right after requesting injection.
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
    injectMarkerGraphicProvider(instance, markerGraphicProvider.get());
  }

  /**
   * Static, so other injection code can set this single field without building an injector.
   */
  public static void injectBus(MapMarkerController instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(MapMarkerController instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationDataProvider(
      MapMarkerController instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  /**
   * The controller calls pruneCache on this provider after every container refresh.
   */
  public static void injectMarkerGraphicProvider(
      MapMarkerController instance, MapMarkerGraphicProvider markerGraphicProvider) {
    instance.markerGraphicProvider = markerGraphicProvider;
  }
}
