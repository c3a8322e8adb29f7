package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Holds a separate site key per platform. Any of the three fields may be null.
 */
public class ReCaptcha {

    @r81("enabled")
    private Boolean enabled;
    /**
     * Note the capitalisation mismatch: the key is "siteKeyAndroid" while its sibling is
     * "siteKeyIOS". Both strings must match their keys exactly.
     */
    @r81("siteKeyAndroid")
    private String siteKeyAndroid;
    @r81("siteKeyIOS")
    private String siteKeyIOS;

    public Boolean getEnabled() {
        return this.enabled;
    }

    public String getSiteKeyAndroid() {
        return this.siteKeyAndroid;
    }

    public String getSiteKeyIOS() {
        return this.siteKeyIOS;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setSiteKeyAndroid(String siteKeyAndroid) {
        this.siteKeyAndroid = siteKeyAndroid;
    }

    public void setSiteKeyIOS(String siteKeyIOS) {
        this.siteKeyIOS = siteKeyIOS;
    }
}
