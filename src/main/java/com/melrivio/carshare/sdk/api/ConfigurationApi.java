/*
 * Retrofit service that fetches the service theme configuration in one GET request.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgServiceThemes;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigurationApi {

    @GET("configuration/theme")
    Call<SwgServiceThemes> getServiceThemes();

}
