package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Scheduled-trip settings. Each fee is a Double in the unit of currencyCode, and each field may be
 * null.
 */
public class ScheduleATrip {

    @r81("currencyCode")
    private String currencyCode;
    /**
     * The fees are Double, so they are subject to binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004. Round before display.
     */
    @r81("earlyCancellationFee")
    private Double earlyCancellationFee;
    @r81("enabled")
    private Boolean enabled;
    @r81("lateCancellationFee")
    private Double lateCancellationFee;
    /**
     * The unit of this Integer is not stated here. Nothing checks it for null or negative values.
     */
    @r81("minimumTimeBeforeReservation")
    private Integer minimumTimeBeforeReservation;
    /**
     * radius is an Integer with no unit or range enforced in this class.
     */
    @r81("radius")
    private Integer radius;
    @r81("scheduledTripFee")
    private Double scheduledTripFee;
    /**
     * timeSteps is an Integer. A zero value would break any division or modulo step that uses it,
     * so callers must guard against it.
     */
    @r81("timeSteps")
    private Integer timeSteps;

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
