/*
 * Decides who gets a tap on the Mapbox map, in order: the feature layers' items, the annotations
 * of the symbol and point builders, and otherwise the move listeners. The first group that takes
 * the tap stops the rest, and onMapClick returns true only when a listener consumed the tap.
 */
package app.core;

import android.graphics.PointF;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A tap on the Mapbox map. The items drawn at the tapped point (markers of the registered layers,
 * those with a "type") go to the layer manager's item listeners, topmost first; an annotation
 * there goes to its builder's click listeners; a tap beside everything goes to the move
 * listeners.
 */
public class MapClickHandler implements MapboxMap.OnMapClickListener {
    public final FeatureLayerManager manager;

    public MapClickHandler(FeatureLayerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onMapClick(LatLng point) {
        MapboxMap map = manager.mapController;
        // Rendered features are queried at the tap's screen point, not at its coordinates.
        PointF screen = map.getProjection().toScreenLocation(point);
        List<String> layerIds = new ArrayList<>();
        // Each registered layer is queried together with its "_SELECTED" twin, where selected
        // items are drawn.
        for (String layerId : manager.layersBySource.keySet()) {
            layerIds.add(layerId);
            layerIds.add(layerId + "_SELECTED");
        }
        List<RouteItem> items = new ArrayList<>();
        // An empty id list skips the query, so the tap falls through to the annotations.
        if (!layerIds.isEmpty()) {
            for (Feature feature : map.queryRenderedFeatures(screen, layerIds.toArray(new String[0]))) {
                // Features without a "type" are not items and are skipped.
                if (feature.hasNonNullValueForProperty("type")) {
                    items.add(toItem(feature));
                }
            }
        }
        if (!items.isEmpty()) {
            manager.notifyItemsTapped(items);
            return true;
        }
        // Symbol annotations are tried before point annotations.
        for (LayerBuilder builder : new LayerBuilder[]{manager.symbolManager, manager.pointManager}) {
            for (Feature feature : map.queryRenderedFeatures(screen, builder.layer.getId())) {
                MapAnnotation annotation = builder.findAnnotation(feature);
                if (annotation != null) {
                    // A copy of the list, so a listener may add or remove listeners while it runs.
                    for (LayerBuilder.ClickListener listener : new ArrayList<>(builder.clickListeners)) {
                        // The first listener returning true ends the tap; the rest are not called.
                        if (listener.onAnnotationClick(annotation)) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when no item was tapped and no annotation listener consumed the tap.
        manager.notifyMapTouched(new GeoPoint(point.getLatitude(), point.getLongitude()));
        return false;
    }

    /** The item as the listeners get it: entity_id as its id, its properties as plain values. */
    public static RouteItem toItem(Feature feature) {
        // entity_id is preferred; without it the feature's own id is used, and may be null.
        RouteItem item = new RouteItem(feature.hasNonNullValueForProperty("entity_id")
                ? feature.getStringProperty("entity_id") : feature.id());
        JsonObject properties = feature.properties();
        if (properties != null) {
            for (Map.Entry<String, JsonElement> entry : properties.entrySet()) {
                JsonElement value = entry.getValue();
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                // Booleans stay Boolean; other primitives become strings, so 3 is stored as "3";
                // objects and arrays are kept as JsonElement.
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                    item.properties.put(entry.getKey(), value.getAsBoolean());
                } else if (value.isJsonPrimitive()) {
                    item.properties.put(entry.getKey(), value.getAsString());
                } else {
                    item.properties.put(entry.getKey(), value);
                }
            }
        }
        return item;
    }
}
