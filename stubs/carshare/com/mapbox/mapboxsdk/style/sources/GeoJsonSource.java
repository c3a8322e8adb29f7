// Stand-in for com.mapbox.mapboxsdk.style.sources.GeoJsonSource of mapbox-android-sdk (not served):
// keeps the last features set, which the stand-in map draws and answers queries from.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    private final GeoJsonOptions options;
    private List<Feature> features = new ArrayList<>();

    public GeoJsonSource(String id) {
        this(id, new GeoJsonOptions());
    }

    public GeoJsonSource(String id, GeoJsonOptions options) {
        super(id);
        this.options = options;
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id);
        setGeoJson(features);
    }

    /**
     * Replaces the features at once with a copy of the list, or with none for null; the SDK
     * updates the source asynchronously.
     */
    public void setGeoJson(FeatureCollection featureCollection) {
        List<Feature> list = featureCollection == null ? null : featureCollection.features();
        features = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void setGeoJson(Feature feature) {
        features = new ArrayList<>(Collections.singletonList(feature));
    }

    public GeoJsonOptions getOptions() {
        return options;
    }

    /** The features set last (stand-in accessor; the SDK offers querySourceFeatures). */
    public List<Feature> getFeatures() {
        return Collections.unmodifiableList(features);
    }
}
