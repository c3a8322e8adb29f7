// Stand-in for com.mapbox.mapboxsdk.style.sources.GeoJsonOptions of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.style.sources;

import java.util.HashMap;

public class GeoJsonOptions extends HashMap<String, Object> {
    public GeoJsonOptions withTolerance(float tolerance) {
        put("tolerance", tolerance);
        return this;
    }
}
