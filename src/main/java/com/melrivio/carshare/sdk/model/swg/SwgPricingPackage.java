package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a pricing package. All fields are boxed, so any of them may be null when unset.
 */
public class SwgPricingPackage {
    @SerializedName("duration")
    private Integer duration;

    @SerializedName("lowerIntervalDuration")
    private Integer lowerIntervalDuration;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private Double price;

    public Integer getDuration() {
        return duration;
    }

    public Integer getLowerIntervalDuration() {
        return lowerIntervalDuration;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setLowerIntervalDuration(Integer lowerIntervalDuration) {
        this.lowerIntervalDuration = lowerIntervalDuration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
