/*
 * Holds the included distance and the price per extra unit, as Gson reads them from
 * distanceIncluded and pricePerUnit.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgOverMileage {

    /**
     * Gson builds this class through its no-argument constructor. If the JSON omits
     * distanceIncluded, the value stays 0.0 rather than null, but an explicit JSON null still sets
     * null.
     */
    @SerializedName("distanceIncluded")
    private Double distanceIncluded = 0.0;

    @SerializedName("pricePerUnit")
    private Double pricePerUnit = null;


    public Double getDistanceIncluded() {
        return distanceIncluded;
    }

    public Double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setDistanceIncluded(Double distanceIncluded) {
        this.distanceIncluded = distanceIncluded;
    }

    public void setPricePerUnit(Double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

}
