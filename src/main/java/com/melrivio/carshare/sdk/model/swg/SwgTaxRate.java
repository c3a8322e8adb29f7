/*
 * Gson-bound bean for one named tax, whose rate travels under the JSON key taxRate but is stored
 * in the price field and reached through getPrice and setPrice. With no equals override, two
 * instances compare by identity.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgTaxRate {
    @SerializedName("taxName")
    private String taxName = null;
    @SerializedName("taxRate")
    private Double price = null;

    public Double getPrice() {
        return price;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }
}
