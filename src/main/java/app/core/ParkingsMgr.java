/*
 * Singleton store of layers and a flat parking list that the lookups search. Fields are volatile
 * and replaced with new lists rather than changed in place, so a reader holding a list keeps a
 * consistent one while storeLayers or updateParkings runs. storeLayers rebuilds both lists from
 * the layers; updateParkings replaces only the parking list and records its city, so lookups by id
 * then see the updated parkings.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgLayer;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the map layers and their parkings; the zone-details poll updates the parkings' occupancy.
 */
public class ParkingsMgr {

    public static final ParkingsMgr instance = new ParkingsMgr();

    public volatile List<VlgLayer> layers = new ArrayList<>();
    public volatile List<VlgParking> lastParkingList = new ArrayList<>();
    /**
     * The city of the last occupancy update.
     */
    public volatile String parkingsCityId = null;

    public static ParkingsMgr getInstance() {
        return instance;
    }

    /**
     * Resets all three fields to empty lists and no city.
     */
    public void init() {
        layers = new ArrayList<>();
        lastParkingList = new ArrayList<>();
        parkingsCityId = null;
    }

    /**
     * Replaces the layers; the parkings are those of every layer, in layer order.
     */
    public void storeLayers(List<VlgLayer> newLayers) {
        // Layers with null content add nothing; a parking held by two layers is added twice.
        List<VlgParking> parkings = new ArrayList<>();
        for (VlgLayer layer : newLayers) {
            if (layer.getContent() != null) {
                parkings.addAll(layer.getContent());
            }
        }
        // Copies the caller's list, so later changes to it do not reach the stored layers.
        layers = new ArrayList<>(newLayers);
        lastParkingList = parkings;
    }

    public List<VlgParking> getLastParkingList() {
        return lastParkingList;
    }

    /**
     * Keeps the parkings of a city whose occupancy was just read.
     */
    public void updateParkings(String cityId, List<VlgParking> parkings) {
        parkingsCityId = cityId;
        lastParkingList = new ArrayList<>(parkings);
    }

    /** Whether the kept parkings are those of this city. */
    public boolean isParkingAlreadyUpdated(String cityId) {
        // A null city id is never reported as updated.
        return cityId != null && cityId.equals(parkingsCityId);
    }

    public VlgParking getParkingFromId(String id) {
        for (VlgParking parking : lastParkingList) {
            // Parkings without an id are skipped, a null id finds nothing, and the first match in
            // list order wins.
            if (parking.getId() != null && parking.getId().equals(id)) {
                return parking;
            }
        }
        return null;
    }

    /**
     * The parkings of the layers that belong to this service.
     */
    public List<VlgParking> getParkingsFromServiceId(String serviceId) {
        List<VlgParking> parkings = new ArrayList<>();
        for (VlgLayer layer : layers) {
            if (layer.getServiceId() != null && layer.getServiceId().equals(serviceId) && layer.getContent() != null) {
                for (VlgParking parking : layer.getContent()) {
                    // Each layer parking is swapped for the entry with the same id in
                    // lastParkingList, so updated occupancy wins over the layer's own copy; an id
                    // not found keeps the layer's object.
                    VlgParking current = getParkingFromId(parking.getId());
                    parkings.add(current != null ? current : parking);
                }
            }
        }
        return parkings;
    }

    /**
     * The parking where this vehicle stands, or null.
     */
    public VlgParking getParkingFromVehicleId(String vehicleId) {
        for (VlgParking parking : lastParkingList) {
            // Returns the first parking in list order whose vehicle ids include this one.
            if (parking.getVehicleIds() != null && parking.getVehicleIds().contains(vehicleId)) {
                return parking;
            }
        }
        return null;
    }
}
