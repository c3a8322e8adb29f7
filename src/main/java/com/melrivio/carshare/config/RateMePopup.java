package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Rate-me popup settings. The two thresholds are Integer and may be null.
 */
public class RateMePopup {

    @r81("enabled")
    private Boolean enabled;
    /**
     * This count is neither checked against zero nor negative values, nor against the
     * delayed-rating threshold.
     */
    @r81("minNumberOfSuccessfulTrip")
    private Integer minNumberOfSuccessfulTrip;
    @r81("minNumberOfSuccessfulTripAfterDelayedRating")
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
