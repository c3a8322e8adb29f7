// Stand-in for com.mapbox.mapboxsdk.exceptions.MapboxLifecycleException of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.exceptions;

public class MapboxLifecycleException extends RuntimeException {
    public MapboxLifecycleException() {
        super("Calls to MapView#onStart() must be preceded by MapView#onCreate(Bundle).");
    }
}
