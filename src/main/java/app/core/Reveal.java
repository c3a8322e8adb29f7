/*
 * Rx consumer that pushes a new feature list to the map. It always stores the list on the image
 * loader as a FeatureCollection. It writes the list into the loader's GeoJSON source only when the
 * map style is fully loaded and that source exists. The mode field is set by the constructor;
 * accept does not branch on it.
 */
package app.core;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Puts a layer's features back on the map after their selection changed: mode 0 after a new
 * selection (filterFeatures), mode 1 after every selection was cleared (flushFeatures).
 */
public class Reveal implements Consumer<List<Feature>> {
    public final FeatureLayerManager manager;
    public final MarkerImageLoader imageLoader;
    public final int mode;

    public Reveal(FeatureLayerManager manager, MarkerImageLoader imageLoader, int mode) {
        this.manager = manager;
        this.imageLoader = imageLoader;
        this.mode = mode;
    }

    @Override
    public void accept(List<Feature> features) {
        // The collection is stored before the style check, so the loader holds the latest features
        // even when the map cannot be updated yet.
        imageLoader.features = FeatureCollection.fromFeatures(features);
        Style style = manager.mapboxMap;
        // If the style is null or still loading, the map source is left as it is.
        if (style != null && style.isFullyLoaded()) {
            GeoJsonSource source = (GeoJsonSource) style.getSource(imageLoader.sourceId);
            // If no source is registered under the loader's source id, nothing is drawn.
            if (source != null) {
                source.setGeoJson(imageLoader.features);
            }
        }
    }
}
