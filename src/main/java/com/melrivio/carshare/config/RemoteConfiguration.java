package com.melrivio.carshare.config;

import app.core.r81;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Top-level object holding per-platform entries. Both android and ios are null when absent.
 */
public class RemoteConfiguration {

    @r81("android")
    private Android android;
    @r81("ios")
    private Ios ios;

    public Android getAndroid() {
        return this.android;
    }

    public Ios getIos() {
        return this.ios;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    public void setIos(Ios ios) {
        this.ios = ios;
    }

    public interface RemoteConfigurationApi {
        @GET
        Call<RemoteConfiguration> getRemoteConfiguration(@Url String fullApiUrl);
    }

}
