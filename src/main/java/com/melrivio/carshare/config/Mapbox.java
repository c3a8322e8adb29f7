package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields are Strings that stay null until set.
 */
public class Mapbox {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("style")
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
