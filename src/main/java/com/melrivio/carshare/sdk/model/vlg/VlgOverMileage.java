/*
 * Pairs an included distance with a price per unit as nullable boxed values in a plain mutable
 * holder, referenced from VlgPricing.
 */
package com.melrivio.carshare.sdk.model.vlg;

public class VlgOverMileage {

    public Double distanceIncluded;
    public Double pricePerUnit;

    /**
     * The price comes first and the distance second, the reverse of the field order, so callers
     * must pass the arguments in this order.
     */
    public VlgOverMileage(Double pricePerUnit, Double distanceIncluded) {
        this.pricePerUnit = pricePerUnit;
        this.distanceIncluded = distanceIncluded;
    }

    /**
     * Get distanceIncluded
     *
     * @return distanceIncluded
     */
    public Double getDistanceIncluded() {
        return distanceIncluded;
    }

    /**
     * Get pricePerUnit
     *
     * @return pricePerUnit
     */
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
