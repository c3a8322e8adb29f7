/*
 * Reads one configuration flag on each call.
 */
package app.core;

import com.melrivio.carshare.config.BuildConfigurationUtils;

/**
 * Whether the station-based features are on (stations with opening hours and free spots, zone
 * details polled with the parkings). Also named ZoneFeatures and StationFeature by callers.
 */
public final class ParkingFeatures {

    private ParkingFeatures() {
    }

    public static boolean isEnabled() {
        // Boolean.TRUE.equals treats a null flag as off instead of throwing on unboxing.
        return Boolean.TRUE.equals(BuildConfigurationUtils.getConfiguration().getFeatures().getStationBasedEnabled());
    }
}
