/*
 * Holds reCAPTCHA settings: an enabled flag and separate site keys for the Android and iOS
 * clients, each mapped by Gson from its own JSON key.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class ReCaptcha {

    @SerializedName("enabled")
    private Boolean enabled;
    /**
     * A missing key leaves the matching site key null, independent of the enabled flag.
     */
    @SerializedName("siteKeyAndroid")
    private String siteKeyAndroid;
    @SerializedName("siteKeyIOS")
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
