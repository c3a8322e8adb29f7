/*
 * Retrofit service that reads prices, either as a list for a city or as one price by id.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgPricing;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PricingApi {

    /**
     * A null city is left out of the query string by Retrofit.
     */
    @GET("pricing")
    Call<List<SwgPricing>> getAllPrices(@Query("city") String city);

    @GET("pricing/{id}")
    Call<SwgPricing> getPriceById(@Path("id") String id);
}
