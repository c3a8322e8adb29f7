// Stand-in for com.mapbox.mapboxsdk.style.layers.PaintPropertyValue of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.style.layers;

public class PaintPropertyValue<T> extends PropertyValue<T> {
    public PaintPropertyValue(String name, T value) {
        super(name, value);
    }
}
