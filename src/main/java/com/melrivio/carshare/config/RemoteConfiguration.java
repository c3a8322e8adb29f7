/*
 * Top-level remote configuration with Android and iOS sections, plus a Retrofit interface that
 * fetches it.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class RemoteConfiguration {

    @SerializedName("android")
    private Android android;
    @SerializedName("ios")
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
