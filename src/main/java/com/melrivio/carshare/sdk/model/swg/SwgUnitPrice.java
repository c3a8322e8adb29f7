/*
 * Price that also carries its time unit, read from the JSON key timeUnit; an unrecognised unit
 * string becomes SwgUnitPriceEnum.UNKNOWN through that enum's adapter.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgUnitPrice extends SwgPrice {
    @SerializedName("timeUnit")
    private SwgUnitPriceEnum unit = null;

    public SwgUnitPriceEnum getUnit() {
        return this.unit;
    }

    public void setUnit(SwgUnitPriceEnum swgUnitPriceEnum) {
        this.unit = swgUnitPriceEnum;
    }
}
