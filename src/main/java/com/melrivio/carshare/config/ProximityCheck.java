/*
 * Holds two proximity-check switches, enabled and mandatory, parsed by Gson as boxed Booleans that
 * stay null when absent; this class does not tie mandatory to enabled.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class ProximityCheck {

    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("mandatory")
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
