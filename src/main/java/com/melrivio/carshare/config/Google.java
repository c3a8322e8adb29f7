package com.melrivio.carshare.config;

import app.core.r81;

/**
 * String settings bound to the annotation keys shown. Every field is null until set, and nothing
 * here checks for empty values.
 */
public class Google {

    @r81("apiKey")
    private String apiKey;
    @r81("appId")
    private String appId;
    @r81("crashApiKey")
    private String crashApiKey;
    /**
     * Held as a plain String, so nothing here checks that the value is a well-formed URL.
     */
    @r81("firebaseDatabaseUrl")
    private String firebaseDatabaseUrl;
    @r81("gaTrackingId")
    private String gaTrackingId;
    @r81("gcmSenderId")
    private String gcmSenderId;
    @r81("webClientId")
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
