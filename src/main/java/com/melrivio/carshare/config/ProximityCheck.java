package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Both flags are nullable, and nothing here ties mandatory to enabled.
 */
public class ProximityCheck {

    @r81("enabled")
    private Boolean enabled;
    @r81("mandatory")
    private Boolean mandatory;

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Boolean getMandatory() {
        return this.mandatory;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }
}
