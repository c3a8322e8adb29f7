/*
 * Carries the Google and Firebase client identifiers that the remote configuration supplies, each
 * bound by Gson to the JSON key named in its annotation. All seven fields are Strings that stay
 * null when their key is missing, and the accessors only read or replace them.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Google {

    /**
     * Values are passed through as received; nothing here checks format or emptiness, so an empty
     * string from the payload reaches callers unchanged.
     */
    @SerializedName("apiKey")
    private String apiKey;
    @SerializedName("appId")
    private String appId;
    @SerializedName("crashApiKey")
    private String crashApiKey;
    @SerializedName("firebaseDatabaseUrl")
    private String firebaseDatabaseUrl;
    @SerializedName("gaTrackingId")
    private String gaTrackingId;
    @SerializedName("gcmSenderId")
    private String gcmSenderId;
    @SerializedName("webClientId")
    private String webClientId;

    public String getApiKey() {
        return this.apiKey;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getCrashApiKey() {
        return this.crashApiKey;
    }

    public String getFirebaseDatabaseUrl() {
        return this.firebaseDatabaseUrl;
    }

    public String getGaTrackingId() {
        return this.gaTrackingId;
    }

    public String getGcmSenderId() {
        return this.gcmSenderId;
    }

    public String getWebClientId() {
        return this.webClientId;
    }

    /**
     * Setters overwrite the field directly; Gson fills the fields by reflection without calling
     * them.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCrashApiKey(String crashApiKey) {
        this.crashApiKey = crashApiKey;
    }

    public void setFirebaseDatabaseUrl(String firebaseDatabaseUrl) {
        this.firebaseDatabaseUrl = firebaseDatabaseUrl;
    }

    public void setGaTrackingId(String gaTrackingId) {
        this.gaTrackingId = gaTrackingId;
    }

    public void setGcmSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public void setWebClientId(String webClientId) {
        this.webClientId = webClientId;
    }
}
