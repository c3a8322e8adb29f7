/*
 * Holds one tax entry as its two values, set in the constructor; only price has a getter.
 */
package com.melrivio.carshare.sdk.model.vlg;

/**
 * A tax applied to the price: its rate as a fraction (0.2 for 20 %) and its name.
 */
public class VlgTaxRate {

    public Double price;
    public String taxName;

    public VlgTaxRate(Double price, String taxName) {
        this.price = price;
        this.taxName = taxName;
    }

    public Double getPrice() {
        return price;
    }
}
