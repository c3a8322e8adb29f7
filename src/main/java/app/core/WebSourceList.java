/*
 * A consumer for a layer's mapped features. Once the style is fully loaded, it registers the
 * marker images, wraps the features in a collection kept on the image loader, and pushes that
 * collection into the loader's GeoJSON source.
 */
package app.core;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Puts a layer's mapped features on the map, with their images. */
public class WebSourceList implements Consumer<List<Feature>> {
    public final MarkerImageLoader imageLoader;
    public final Style style;

    public WebSourceList(MarkerImageLoader imageLoader, Style style) {
        this.imageLoader = imageLoader;
        this.style = style;
    }

    @Override
    public void accept(List<Feature> features) {
        // Features that arrive before the style finishes loading are dropped, not queued.
        if (style == null || !style.isFullyLoaded()) {
            return;
        }
        imageLoader.addImages(style);
        // The collection is kept on the loader even when the source is missing.
        imageLoader.features = FeatureCollection.fromFeatures(features);
        // The cast requires the source with this id to be a GeoJsonSource.
        GeoJsonSource source = (GeoJsonSource) style.getSource(imageLoader.sourceId);
        if (source != null) {
            source.setGeoJson(imageLoader.features);
        }
    }
}
