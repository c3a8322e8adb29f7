package com.melrivio.carshare.config;

import app.core.r81;

/**
 * appDownloadUrl is a plain String and is not validated here.
 */
public class Referral {

    @r81("appDownloadUrl")
    private String appDownloadUrl;
    @r81("enabled")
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
