/*
 * Sets the Context field of a MapMarkerContainerHexGrid from a provider. The grid's constructor
 * reads its cell sizes and overstep threshold from this context right after requesting injection,
 * so the field must be set by then.
 */
package app.map;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapMarkerContainerHexGrid_MembersInjector
    implements MembersInjector<MapMarkerContainerHexGrid> {
  private final Provider<Context> contextProvider;

  public MapMarkerContainerHexGrid_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MapMarkerContainerHexGrid> create(Provider<Context> contextProvider) {
    return new MapMarkerContainerHexGrid_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MapMarkerContainerHexGrid instance) {
    // A value is fetched from the provider on every call.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(MapMarkerContainerHexGrid instance, Context context) {
    instance.context = context;
  }
}
