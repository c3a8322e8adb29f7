/*
 * Holds one pricing package of VlgPricing as a name, a price and two whole-number durations. All
 * four are nullable boxed values, set together by the constructor and changeable through setters.
 * Nothing in the class ties the two durations to each other.
 */
package com.melrivio.carshare.sdk.model.vlg;

public class VlgPricingPackage {

    public Integer duration;
    public Integer lowerIntervalDuration;
    public String name;
    public Double price;

    /**
     * Arguments follow field order: duration, lowerIntervalDuration, name, price.
     */
    public VlgPricingPackage(Integer duration, Integer lowerIntervalDuration, String name, Double price) {
        this.duration = duration;
        this.lowerIntervalDuration = lowerIntervalDuration;
        this.name = name;
        this.price = price;
    }

    /**
     * Get duration
     *
     * @return duration
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * Get lowerIntervalDuration
     *
     * @return lowerIntervalDuration
     */
    public Integer getLowerIntervalDuration() {
        return lowerIntervalDuration;
    }

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Get price
     *
     * @return price
     */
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
