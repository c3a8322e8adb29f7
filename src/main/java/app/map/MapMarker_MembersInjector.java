/*
 * Fills a MapMarker's injected graphic provider and Context from two providers. injectMembers
 * takes one value from each per call, graphic provider first, while the static methods let either
 * field be set alone.
 */
package app.map;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapMarker_MembersInjector implements MembersInjector<MapMarker> {
  private final Provider<MapMarkerGraphicProvider> graphicProvider;

  private final Provider<Context> contextProvider;

  public MapMarker_MembersInjector(
      Provider<MapMarkerGraphicProvider> graphicProvider, Provider<Context> contextProvider) {
    this.graphicProvider = graphicProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MapMarker> create(
      Provider<MapMarkerGraphicProvider> graphicProvider, Provider<Context> contextProvider) {
    return new MapMarker_MembersInjector(graphicProvider, contextProvider);
  }

  @Override
  public void injectMembers(MapMarker instance) {
    // If this provider builds a new MapMarkerGraphicProvider, that object's constructor runs its
    // own injection and reads screen density first.
    injectGraphicProvider(instance, graphicProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectGraphicProvider(
      MapMarker instance, MapMarkerGraphicProvider graphicProvider) {
    // Writes the field directly, so the field must stay visible within the app.map package.
    instance.graphicProvider = graphicProvider;
  }

  public static void injectContext(MapMarker instance, Context context) {
    instance.context = context;
  }
}
