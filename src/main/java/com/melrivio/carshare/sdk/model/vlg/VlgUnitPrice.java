/*
 * Pairs a time unit with its price, both fixed in the constructor and exposed as public fields and
 * through getters.
 */
package com.melrivio.carshare.sdk.model.vlg;

/**
 * A price per time unit, e.g. 0.25 per MINUTE.
 */
public class VlgUnitPrice {

    public VlgUnitPriceEnum unit;
    public Double price;

    public VlgUnitPrice(VlgUnitPriceEnum unit, Double price) {
        this.unit = unit;
        this.price = price;
    }

    public VlgUnitPriceEnum getUnit() {
        return unit;
    }

    public Double getPrice() {
        return price;
    }
}
