// Stand-in for com.mapbox.mapboxsdk.maps.TelemetryDefinition of mapbox-android-sdk (not served).
package com.mapbox.mapboxsdk.maps;

public interface TelemetryDefinition {
    void onAppUserTurnstileEvent();

    void disableTelemetrySession();
}
