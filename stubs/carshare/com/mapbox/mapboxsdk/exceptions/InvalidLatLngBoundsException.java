// Stand-in for com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.exceptions;

public class InvalidLatLngBoundsException extends RuntimeException {
    public InvalidLatLngBoundsException(int latLngsListSize) {
        super("Cannot create a LatLngBounds from " + latLngsListSize + " items");
    }
}
