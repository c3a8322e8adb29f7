/*
 * Gson fills apiKey by reflection from the "apiKey" field; a missing field leaves it null.
 */
package com.melrivio.carshare.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the segment block of the configuration JSON.
 */
public class Segment {
    @SerializedName("apiKey")
    private String apiKey;

    public String getApiKey() {
        return this.apiKey;
    }
}
