package com.melrivio.carshare.sdk.model.swg;

import app.core.JsonName;

/**
 * Model of a pricing package. All fields are boxed, so any of them may be null when unset.
 */
public class SwgPricingPackage {
    @JsonName("duration")
    private Integer duration;

    @JsonName("lowerIntervalDuration")
    private Integer lowerIntervalDuration;

    @JsonName("name")
    private String name;

    @JsonName("price")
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
