/*
 * Retrofit service whose single GET request fetches the list of cities.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgCity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CityApi {
    @GET("cities")
    Call<List<SwgCity>> vversionCitiesGet();
}
