// Stand-in for com.mapbox.mapboxsdk.style.layers.Property of mapbox-android-sdk (not served): the
// constant values used.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
    public static final String VISIBLE = "visible";
    public static final String NONE = "none";
    public static final String ICON_ANCHOR_BOTTOM = "bottom";

    private Property() {
    }
}
