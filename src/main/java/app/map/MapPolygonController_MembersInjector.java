/*
 * Fills the four injected fields of a MapPolygonController. The controller's constructor asks the
 * component to inject it first thing, so these fields are set before the map is stored and before
 * update can use them. injectMembers resolves each provider once per call, in field order, and
 * passes the value to a public static method that assigns the field directly. The component can
 * also call those methods on their own.
 */
package app.map;

import android.content.Context;

import app.ActivityAccessor;
import app.calrenor.CalreNorManager;
import app.global.LocationDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPolygonController_MembersInjector implements MembersInjector<MapPolygonController> {
  /**
   * Providers, not values, are kept, so each injection resolves its dependencies anew. A scoped
   * binding still returns its one shared object.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocationDataProvider> locationProviderProvider;

  private final Provider<CalreNorManager> calreNorManagerProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public MapPolygonController_MembersInjector(
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationProviderProvider,
      Provider<CalreNorManager> calreNorManagerProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    this.contextProvider = contextProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.calreNorManagerProvider = calreNorManagerProvider;
    this.activityAccessorProvider = activityAccessorProvider;
  }

  /**
   * Does the same as the constructor, with the same positional argument order.
   */
  public static MembersInjector<MapPolygonController> create(
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationProviderProvider,
      Provider<CalreNorManager> calreNorManagerProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    return new MapPolygonController_MembersInjector(contextProvider, locationProviderProvider, calreNorManagerProvider, activityAccessorProvider);
  }

  @Override
  public void injectMembers(MapPolygonController instance) {
    // The order carries no meaning: each field is set independently, and none is read during
    // injection.
    injectContext(instance, contextProvider.get());
    injectLocationProvider(instance, locationProviderProvider.get());
    injectCalreNorManager(instance, calreNorManagerProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
  }

  /**
   * The direct assignment reaches a protected field, which Java allows because this class is in
   * the same package, app.map.
   */
  public static void injectContext(MapPolygonController instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationProvider(MapPolygonController instance, LocationDataProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectCalreNorManager(MapPolygonController instance, CalreNorManager calreNorManager) {
    instance.calreNorManager = calreNorManager;
  }

  public static void injectActivityAccessor(MapPolygonController instance, ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }
}
