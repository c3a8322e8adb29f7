/*
 * Holds the settings for booking a trip ahead of time: an enabled flag, a currency code, three
 * fees, a minimum lead time, a radius and a time step, all read by Gson from the JSON keys named
 * in the annotations.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class ScheduleATrip {

    @SerializedName("currencyCode")
    private String currencyCode;
    /**
     * Fees are boxed Doubles, so an integer JSON value such as 5 arrives as 5.0, and a missing key
     * gives null rather than zero.
     */
    @SerializedName("earlyCancellationFee")
    private Double earlyCancellationFee;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("lateCancellationFee")
    private Double lateCancellationFee;
    /**
     * The Integer fields reject fractional JSON numbers: a timeSteps value of 15 parses to 15,
     * while 15.5 makes Gson fail the whole parse.
     */
    @SerializedName("minimumTimeBeforeReservation")
    private Integer minimumTimeBeforeReservation;
    @SerializedName("radius")
    private Integer radius;
    @SerializedName("scheduledTripFee")
    private Double scheduledTripFee;
    @SerializedName("timeSteps")
    private Integer timeSteps;

    /**
     * Getters return the boxed values as stored; using one in arithmetic unboxes it and throws
     * NullPointerException when the key was missing.
     */
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public Double getEarlyCancellationFee() {
        return this.earlyCancellationFee;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Double getLateCancellationFee() {
        return this.lateCancellationFee;
    }

    public Integer getMinimumTimeBeforeReservation() {
        return this.minimumTimeBeforeReservation;
    }

    public Integer getRadius() {
        return this.radius;
    }

    public Double getScheduledTripFee() {
        return this.scheduledTripFee;
    }

    public Integer getTimeSteps() {
        return this.timeSteps;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEarlyCancellationFee(Double earlyCancellationFee) {
        this.earlyCancellationFee = earlyCancellationFee;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLateCancellationFee(Double lateCancellationFee) {
        this.lateCancellationFee = lateCancellationFee;
    }

    public void setMinimumTimeBeforeReservation(Integer minimumTimeBeforeReservation) {
        this.minimumTimeBeforeReservation = minimumTimeBeforeReservation;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setScheduledTripFee(Double scheduledTripFee) {
        this.scheduledTripFee = scheduledTripFee;
    }

    public void setTimeSteps(Integer timeSteps) {
        this.timeSteps = timeSteps;
    }
}
