/*
 * Sets the carousel's location data provider and event bus from their providers. The carousel's
 * constructor asks the component to inject it unless the view is in edit mode, so in the layout
 * editor neither field is set. injectMembers resolves each provider once and passes the value to a
 * static method that assigns the protected field. That field is reachable because both classes are
 * in the same package.
 */
package app.map;

import app.global.LocationDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MapWidgetLocationCarousel_MembersInjector implements MembersInjector<MapWidgetLocationCarousel> {
  private final Provider<LocationDataProvider> locationDataProviderProvider;

  private final Provider<EventBus> busProvider;

  public MapWidgetLocationCarousel_MembersInjector(
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<EventBus> busProvider) {
    this.locationDataProviderProvider = locationDataProviderProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MapWidgetLocationCarousel> create(
      Provider<LocationDataProvider> locationDataProviderProvider,
      Provider<EventBus> busProvider) {
    return new MapWidgetLocationCarousel_MembersInjector(locationDataProviderProvider, busProvider);
  }

  @Override
  public void injectMembers(MapWidgetLocationCarousel instance) {
    // Each provider is resolved once per call. The two assignments do not depend on each other.
    injectLocationDataProvider(instance, locationDataProviderProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectLocationDataProvider(MapWidgetLocationCarousel instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectBus(MapWidgetLocationCarousel instance, EventBus bus) {
    instance.bus = bus;
  }
}
