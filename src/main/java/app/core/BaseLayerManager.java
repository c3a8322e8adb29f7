/*
 * Holds the state shared by every provider's layer manager: its delegate, the tap listener lists,
 * the items by id and the viewport requests keyed by random ids. Subclasses draw on a Mapbox style
 * received through setStyle, which just forwards to onMapChanged. The notify methods fan a tap out
 * over a copy of the matching listener list.
 */
package app.core;

import com.melrivio.maps.multimap.common.model.LayerKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Draws a map's layers of items for one map provider and reports taps on them: a tapped item goes
 * to the item listeners, a tap beside every item to the move listeners. It also keeps the viewport
 * requests registered on the map.
 */
public abstract class BaseLayerManager {
    public final BaseMapDelegate delegate;
    public final List<OnItemsLoadedListener> itemListeners = new ArrayList<>();
    public final List<MapMoveListener> moveListeners = new ArrayList<>();
    /** The items drawn last, by id, as a tap reports them. */
    public final Map<String, RouteItem> itemsById = new HashMap<>();
    /**
     * A LinkedHashMap keeps viewport requests in the order they were added.
     */
    public final Map<String, ViewportRequest> viewports = new LinkedHashMap<>();

    public BaseLayerManager(BaseMapDelegate delegate) {
        this.delegate = delegate;
    }

    /** Replaces the items of a layer, creating the layer on first use. */
    public abstract void setFeatures(String layerId, LayerKind layerKind, List<MapItem> features);

    public abstract void removeFeature(String shapeId);

    /** Draws a circle and returns its id. */
    public abstract String addCircle(CircleFeature feature);

    public abstract void flushFeatures();

    public abstract void removeLayer(String layerId);

    public abstract void showLayer(String layerId);

    public abstract void hideLayer(String layerId);

    /** Marks the item with this entity id as the selected one in every layer. */
    public abstract void filterFeatures(String featuresId);

    /** Draws a layer above every other. */
    public abstract void raiseLayer(String layerId);

    /** Removes every layer. */
    public abstract void clear();

    /**
     * Receives each newly loaded Mapbox style; setStyle is the public route in.
     */
    public abstract void onMapChanged(com.mapbox.mapboxsdk.maps.Style style);

    /** A newly loaded style: the layer manager draws on it from now on. */
    public void setStyle(com.mapbox.mapboxsdk.maps.Style style) {
        onMapChanged(style);
    }

    public String addViewport(ViewportRequest request) {
        // A random UUID string; the caller keeps it to pass to removeViewport, and removing an
        // unknown id changes nothing.
        String id = UUID.randomUUID().toString();
        viewports.put(id, request);
        return id;
    }

    public void removeViewport(String id) {
        viewports.remove(id);
    }

    /** A tap on drawn items: each item listener gets them, topmost first. */
    public void notifyItemsTapped(List<RouteItem> items) {
        // Iterating a copy lets a listener add or remove listeners during the call without a
        // ConcurrentModificationException.
        for (OnItemsLoadedListener listener : new ArrayList<>(itemListeners)) {
            listener.onItemsLoaded(items);
        }
    }

    /** A tap where no item is drawn. */
    public void notifyMapTouched(GeoPoint position) {
        // A copy again, for the same reason as the item listeners.
        for (MapMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMapTouched(position);
        }
    }
}
