/*
 * Singleton cache of stations by id, replaced as a whole on each store.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgStation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the stations of the scheduled-booking service, by id.
 */
public class StationMgr {

    public static final StationMgr INSTANCE = new StationMgr();

    public volatile Map<String, VlgStation> stations = new LinkedHashMap<>();

    /**
     * A fresh map is built and then swapped in, so readers of the volatile field see either the
     * old set or the new one and never a half-filled map. A repeated id keeps the later station at
     * the position where the id first appeared.
     */
    public void storeStations(List<VlgStation> list) {
        Map<String, VlgStation> newStations = new LinkedHashMap<>();
        for (VlgStation station : list) {
            newStations.put(station.getId(), station);
        }
        stations = newStations;
    }

    public VlgStation getStation(String id) {
        // An unknown id gives null.
        return stations.get(id);
    }
}
