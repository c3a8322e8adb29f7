/*
 * Retrofit service that fetches the vehicles available in one city, narrowed by a longitude and
 * latitude box, while the user's own position travels in request headers.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AvailableVehiclesApi {

    /**
     * Retrofit leaves a query parameter or header out of the request when its value is null, so
     * any bound of the box, or the user position, can be passed as null and will not be sent.
     */
    @GET("availableVehicles/{cityId}")
    Call<List<SwgLocatedVehicle>> vversionAvailableVehiclesByCityIdGet(@Path("cityId") String cityId, @Query("minLon") Double minLon, @Query("maxLon") Double maxLon, @Query("minLat") Double minLat, @Query("maxLat") Double maxLat, @Header("user-lat") String userLat, @Header("user-lon") String userLon);
}
