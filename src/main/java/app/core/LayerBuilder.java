/*
 * Each builder owns one GeoJSON source and one layer of a single kind, named with a counter so
 * several builders never clash on the style. Annotations are kept by id; updateSource rebuilds the
 * whole feature collection from them on every call, and findAnnotation maps a tapped feature back
 * to its annotation through the id written by MapAnnotation.toFeature. Before a style is fully
 * loaded, updateSource does nothing, so the annotations wait in the map until a later call.
 */
package app.core;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Annotations of one kind (0 fills, 1 symbols, 2 lines) drawn from a source and layer of their
 * own. The source and layer go onto the map's style the first time the annotations are pushed
 * while a style is loaded, and again after a style change.
 */
public class LayerBuilder {
    /**
     * Shared by all builders; each constructor takes the next number, e.g. the third builder, of
     * kind 0, gets "mapbox-android-fill-source-3".
     */
    private static int managerCount;

    public final MapView mapView;
    public final MapboxMap mapController;
    public final int kind;
    public final String sourceId;
    public final Layer layer;
    public final Map<String, PropertyValue<?>> layoutProperties = new LinkedHashMap<>();
    public final List<ClickListener> clickListeners = new ArrayList<>();
    /**
     * Keyed by annotation id; insertion order is the feature order pushed to the source.
     */
    public final Map<Long, MapAnnotation> annotations = new LinkedHashMap<>();
    public long currentId;
    /**
     * The style the source and layer were last added to; a different style means they must be
     * added again.
     */
    private Style attachedStyle;

    /** Told of a tap on one of the annotations; true consumes it. */
    public interface ClickListener {
        boolean onAnnotationClick(MapAnnotation annotation);
    }

    public LayerBuilder(MapView mapView, MapboxMap mapController, Style style, int kind) {
        this.mapView = mapView;
        this.mapController = mapController;
        this.kind = kind;
        int number = ++managerCount;
        this.sourceId = "mapbox-android-" + kindName(kind) + "-source-" + number;
        String layerId = "mapbox-android-" + kindName(kind) + "-layer-" + number;
        switch (kind) {
            case 0:
                // Fill colours are read from each feature's own "fill-color" and
                // "fill-outline-color" properties, so every annotation styles itself.
                layer = new FillLayer(layerId, sourceId);
                layer.setProperties(
                        new PaintPropertyValue<>("fill-color", Expression.get("fill-color")),
                        new PaintPropertyValue<>("fill-outline-color", Expression.get("fill-outline-color")));
                break;
            case 2:
                layer = new LineLayer(layerId, sourceId);
                break;
            // Any kind other than 0 or 2 becomes a symbol layer.
            default:
                layer = new SymbolLayer(layerId, sourceId);
                break;
        }
    }

    private static String kindName(int kind) {
        switch (kind) {
            case 0:
                return "fill";
            case 2:
                return "line";
            default:
                return "symbol";
        }
    }

    /** Pushes every annotation to the source, adding source and layer to the style if needed. */
    public void updateSource() {
        Style style = mapController == null ? null : mapController.getStyle();
        // The annotations stay in the map; the next call after loading pushes all of them.
        if (style == null || !style.isFullyLoaded()) {
            return;
        }
        // Adds source and layer after a style change or when the source was removed from the
        // current style.
        if (style != attachedStyle || style.getSource(sourceId) == null) {
            style.addSource(new GeoJsonSource(sourceId));
            style.addLayer(layer);
            attachedStyle = style;
        }
        // The source is replaced wholesale each time; there is no per-annotation update.
        List<Feature> features = new ArrayList<>();
        for (MapAnnotation annotation : annotations.values()) {
            features.add(annotation.toFeature());
        }
        GeoJsonSource source = (GeoJsonSource) style.getSource(sourceId);
        source.setGeoJson(FeatureCollection.fromFeatures(features));
    }

    /** The annotation drawn under a feature of this builder's layer, if any. */
    public MapAnnotation findAnnotation(Feature feature) {
        // Ids are the decimal text of the annotation id; a feature with another id, or none, gives
        // null.
        if (feature.id() == null) {
            return null;
        }
        try {
            return annotations.get(Long.valueOf(feature.id()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
