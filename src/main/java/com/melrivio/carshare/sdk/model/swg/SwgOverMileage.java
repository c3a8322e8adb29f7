package com.melrivio.carshare.sdk.model.swg;

import app.core.JsonName;

/**
 * Model of mileage pricing. It has no equals, hashCode or toString, so instances compare by
 * identity.
 */
public class SwgOverMileage {

    @JsonName("distanceIncluded")
    private Double distanceIncluded = 0.0;

    @JsonName("pricePerUnit")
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
