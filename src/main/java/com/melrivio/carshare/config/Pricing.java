/*
 * Groups three pricing switches read from the remote configuration: an enabled flag plus details
 * and discount flags.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Pricing {

    /**
     * All three are boxed Booleans, so each is null rather than false when its key is missing, and
     * none depends on another here.
     */
    @SerializedName("details")
    private Boolean details;
    @SerializedName("discount")
    private Boolean discount;
    @SerializedName("enabled")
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
