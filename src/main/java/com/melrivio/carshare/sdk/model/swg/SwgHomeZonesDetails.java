/*
 * Gson fills the four fields by serialized name, and the getters return them as stored, the
 * vehiclesIds list included.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Live details of a parking: occupancy, vehicles parked there and opening times.
 */
public class SwgHomeZonesDetails {
    @SerializedName("id")
    private String id = null;
    /**
     * Boxed, so a missing count stays null rather than 0.
     */
    @SerializedName("occupiedSpots")
    private Integer occupiedSpots = null;
    /**
     * Null when absent; the getter returns this same list.
     */
    @SerializedName("vehiclesIds")
    private List<String> vehiclesIds = null;
    @SerializedName("timeDetails")
    private SwgTimeDetails timeDetails = null;

    public String getId() {
        return id;
    }

    public Integer getOccupiedSpots() {
        return occupiedSpots;
    }

    public List<String> getVehiclesIds() {
        return vehiclesIds;
    }

    public SwgTimeDetails getTimeDetails() {
        return timeDetails;
    }
}
