package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Both fields are Strings that stay null until set.
 */
public class Mapbox {

    @r81("accessToken")
    private String accessToken;
    @r81("style")
    private String style;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getStyle() {
        return this.style;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
