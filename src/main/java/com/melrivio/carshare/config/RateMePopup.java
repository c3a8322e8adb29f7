/*
 * Configures when a rating popup may appear: an enabled flag and two minimum counts of successful
 * trips, one of them tied to a delayed rating.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class RateMePopup {

    @SerializedName("enabled")
    private Boolean enabled;
    /**
     * The thresholds are boxed Integers, null when missing; comparing one with an int, as in
     * tripCount >= getMinNumberOfSuccessfulTrip(), unboxes it and throws NullPointerException if
     * it is null.
     */
    @SerializedName("minNumberOfSuccessfulTrip")
    private Integer minNumberOfSuccessfulTrip;
    @SerializedName("minNumberOfSuccessfulTripAfterDelayedRating")
    private Integer minNumberOfSuccessfulTripAfterDelayedRating;

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Integer getMinNumberOfSuccessfulTrip() {
        return this.minNumberOfSuccessfulTrip;
    }

    public Integer getMinNumberOfSuccessfulTripAfterDelayedRating() {
        return this.minNumberOfSuccessfulTripAfterDelayedRating;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMinNumberOfSuccessfulTrip(Integer minNumberOfSuccessfulTrip) {
        this.minNumberOfSuccessfulTrip = minNumberOfSuccessfulTrip;
    }

    public void setMinNumberOfSuccessfulTripAfterDelayedRating(Integer minNumberOfSuccessfulTripAfterDelayedRating) {
        this.minNumberOfSuccessfulTripAfterDelayedRating = minNumberOfSuccessfulTripAfterDelayedRating;
    }
}
