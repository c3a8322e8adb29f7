package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Holds an apiKey String and an enabled flag, both nullable. Nothing here ties them together.
 */
public class LanviZa {

    @r81("apiKey")
    private String apiKey;
    @r81("enabled")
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
