/*
 * Pairs an API key with an on/off flag for one configured service; Gson fills both, and each is
 * null when its key is missing.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class LanviZa {

    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("enabled")
    private Boolean enabled;

    public String getApiKey() {
        return this.apiKey;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
