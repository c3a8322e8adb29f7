/*
 * Gson leaves enabled null when the JSON omits it, so null is a third state apart from true and
 * false.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

/**
 * Additional (per-trip) services settings; enabled is null until set.
 */
public class AdditionalService {

    @SerializedName("enabled")
    private Boolean enabled;

    public Boolean getEnabled() {
        return this.enabled;
    }
}
