package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Three independent nullable flags. Nothing here makes details or discount depend on enabled.
 */
public class Pricing {

    @r81("details")
    private Boolean details;
    @r81("discount")
    private Boolean discount;
    @r81("enabled")
    private Boolean enabled;

    public Boolean getDetails() {
        return this.details;
    }

    public Boolean getDiscount() {
        return this.discount;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setDetails(Boolean details) {
        this.details = details;
    }

    public void setDiscount(Boolean discount) {
        this.discount = discount;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
