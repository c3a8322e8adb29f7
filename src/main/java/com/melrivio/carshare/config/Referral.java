/*
 * Holds the referral feature's enabled flag and an app download URL string, both null when their
 * JSON key is missing.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Referral {

    @SerializedName("appDownloadUrl")
    private String appDownloadUrl;
    @SerializedName("enabled")
    private Boolean enabled;

    public String getAppDownloadUrl() {
        return this.appDownloadUrl;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
