// Stand-in for com.mapbox.mapboxsdk.maps.Style of mapbox-android-sdk (not served): keeps the
// sources, layers (in drawing order) and images the code adds. No style JSON is fetched: a style
// loads at once, with a few base layers standing for the style's own (background, land, water,
// roads, buildings, labels) under which the code can insert its layers.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";

    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private boolean fullyLoaded;

    /** The ids of the base layers a style from a URI starts with, bottom first. */
    public static final String[] BASE_LAYER_IDS = {"background", "land", "water", "road", "building", "place-label"};

    Style(Builder builder) {
        this.uri = builder.uri;
        if (builder.uri != null) {
            for (String id : BASE_LAYER_IDS) {
                layers.add(id.endsWith("label") ? new com.mapbox.mapboxsdk.style.layers.SymbolLayer(id, "composite")
                        : new com.mapbox.mapboxsdk.style.layers.FillLayer(id, "composite"));
            }
        }
        for (Map.Entry<String, Bitmap> image : builder.images.entrySet()) {
            images.put(image.getKey(), image.getValue());
        }
    }

    void onDidFinishLoadingStyle() {
        fullyLoaded = true;
    }

    /**
     * Only the loaded flag is reset here. The SDK's clear also detaches and forgets the style's
     * sources, layers and images.
     */
    void clear() {
        fullyLoaded = false;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    private void validateState(String methodCall) {
        if (!fullyLoaded) {
            throw new IllegalStateException(String.format(
                    "Calling %s when a newer style is loading/has loaded.", methodCall));
        }
    }

    public void addSource(Source source) {
        validateState("addSource");
        // A duplicate id throws IllegalStateException here, not the SDK's
        // CannotAddSourceException. The layer methods below likewise throw IllegalStateException
        // where the SDK throws CannotAddLayerException.
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        validateState("getSource");
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String sourceId) {
        return (T) getSource(sourceId);
    }

    public List<Source> getSources() {
        validateState("getSources");
        return new ArrayList<>(sources.values());
    }

    public boolean removeSource(String sourceId) {
        validateState("removeSource");
        return sources.remove(sourceId) != null;
    }

    private void checkNewLayer(Layer layer) {
        if (getLayer(layer.getId()) != null) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
    }

    public void addLayer(Layer layer) {
        validateState("addLayer");
        checkNewLayer(layer);
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        validateState("addLayerBelow");
        checkNewLayer(layer);
        int index = indexOf(below);
        if (index < 0) {
            throw new IllegalStateException("Could not find layer " + below);
        }
        layers.add(index, layer);
    }

    public void addLayerAbove(Layer layer, String above) {
        validateState("addLayerAbove");
        checkNewLayer(layer);
        int index = indexOf(above);
        if (index < 0) {
            throw new IllegalStateException("Could not find layer " + above);
        }
        layers.add(index + 1, layer);
    }

    public void addLayerAt(Layer layer, int index) {
        validateState("addLayerAbove");
        checkNewLayer(layer);
        if (index < 0 || index > layers.size()) {
            throw new IllegalStateException("Index out of range: " + index);
        }
        layers.add(index, layer);
    }

    public Layer getLayer(String id) {
        validateState("getLayer");
        int index = indexOf(id);
        return index < 0 ? null : layers.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String layerId) {
        return (T) getLayer(layerId);
    }

    /** The layers in drawing order, bottom first. */
    public List<Layer> getLayers() {
        validateState("getLayers");
        return new ArrayList<>(layers);
    }

    public boolean removeLayer(String layerId) {
        validateState("removeLayer");
        int index = indexOf(layerId);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    public void addImage(String name, Bitmap image) {
        validateState("addImage");
        images.put(name, image);
    }

    /** The sdf flag (signed-distance-field icon) only matters to the renderer. */
    public void addImage(String name, Bitmap bitmap, boolean sdf) {
        addImage(name, bitmap);
    }

    public Bitmap getImage(String id) {
        validateState("getImage");
        return images.get(id);
    }

    public void removeImage(String name) {
        validateState("removeImage");
        images.remove(name);
    }

    private int indexOf(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(layerId)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;
        private final Map<String, Bitmap> images = new HashMap<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder fromUrl(String url) {
            return fromUri(url);
        }

        public Builder withImage(String id, Bitmap image) {
            images.put(id, image);
            return this;
        }

        public String getUri() {
            return uri;
        }

        Style build() {
            return new Style(this);
        }
    }
}
