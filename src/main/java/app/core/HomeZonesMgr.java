/*
 * Shared in-memory store of the home zones, reached through the single instance.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home zones (the areas where a trip may end) of every service.
 */
public class HomeZonesMgr {

    public static final HomeZonesMgr instance = new HomeZonesMgr();

    /**
     * Always replaced by a whole new list and never changed in place, so with volatile a reader
     * sees either the old list or the new one.
     */
    public volatile List<VlgHomeZone> homeZones = new ArrayList<>();

    public static HomeZonesMgr getInstance() {
        return instance;
    }

    public void init() {
        homeZones = new ArrayList<>();
    }

    public void storeHomeZones(List<VlgHomeZone> zones) {
        // Copies the given list, so later changes by the caller do not reach the store; a null
        // list throws.
        homeZones = new ArrayList<>(zones);
    }

    /**
     * The first home zone of this service, or null.
     */
    public VlgHomeZone getHomezoneFromServiceId(String serviceId) {
        for (VlgHomeZone zone : homeZones) {
            // Zones without a service id are skipped; a null serviceId matches nothing and gives
            // null.
            if (zone.getServiceId() != null && zone.getServiceId().equals(serviceId)) {
                return zone;
            }
        }
        return null;
    }
}
