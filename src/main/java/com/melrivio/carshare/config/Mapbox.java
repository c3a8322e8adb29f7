package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are Strings that stay null until set. baseUrl is the address of Mapbox's web
 * services (geocoding).
 */
public class Mapbox {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("style")
    private String style;
    @SerializedName("baseUrl")
    private String baseUrl;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getBaseUrl() {
        return this.baseUrl;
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
