/*
 * Fills the injectable fields of a MapMarkerCluster from five providers, so a cluster built with
 * plain new still receives its graphic provider, event bus, contexts and activity accessor. The
 * constructor or create captures the providers once. Each injectMembers call then asks every
 * provider for a value and hands it to a static setter. Fields that MapMarker declares go through
 * MapMarker_MembersInjector, and this class's own fields go through its own setters.
 */
package app.map;

import android.content.Context;

import app.ActivityAccessor;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MapMarkerCluster_MembersInjector implements MembersInjector<MapMarkerCluster> {
  private final Provider<MapMarkerGraphicProvider> graphicProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  /**
   * Kept apart from contextProvider: that one feeds the field set through
   * MapMarker_MembersInjector, while this one feeds MapMarkerCluster's own context field.
   */
  private final Provider<Context> contextProvider2;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  public MapMarkerCluster_MembersInjector(
      Provider<MapMarkerGraphicProvider> graphicProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider2,
      Provider<ActivityAccessor> activityAccessorProvider) {
    this.graphicProvider = graphicProvider;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.contextProvider2 = contextProvider2;
    this.activityAccessorProvider = activityAccessorProvider;
  }

  public static MembersInjector<MapMarkerCluster> create(
      Provider<MapMarkerGraphicProvider> graphicProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<Context> contextProvider2,
      Provider<ActivityAccessor> activityAccessorProvider) {
    return new MapMarkerCluster_MembersInjector(
        graphicProvider, contextProvider, busProvider, contextProvider2, activityAccessorProvider);
  }

  @Override
  public void injectMembers(MapMarkerCluster instance) {
    // The MapMarker setters run before the cluster's own setters, and each provider's get is
    // called once per injection.
    MapMarker_MembersInjector.injectGraphicProvider(instance, graphicProvider.get());
    MapMarker_MembersInjector.injectContext(instance, contextProvider.get());
    injectBus(instance, busProvider.get());
    injectContext(instance, contextProvider2.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
  }

  public static void injectBus(MapMarkerCluster instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectContext(MapMarkerCluster instance, Context context) {
    instance.context = context;
  }

  public static void injectActivityAccessor(
      MapMarkerCluster instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }
}
