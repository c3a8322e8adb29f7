/*
 * Retrofit service that reads home zones and map layers, each either as a list or as one item by
 * id.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgHomeZone;
import com.melrivio.carshare.sdk.model.swg.SwgLayer;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MappingApi {
    /**
     * The call by id is typed Object, so the caller receives whatever untyped structure the
     * converter builds, not an SwgHomeZone.
     */
    @GET("mapping/homezones/{id}")
    Call<Object> vversionMappingHomezonesByIdGet(@Path("id") String id);

    @GET("mapping/homezones")
    Call<List<SwgHomeZone>> vversionMappingHomezonesGet();

    /**
     * Untyped like the home zone call by id, while the list call below is typed SwgLayer.
     */
    @GET("mapping/layers/{id}")
    Call<Object> vversionMappingLayersByIdGet(@Path("id") String id);

    @GET("mapping/layers")
    Call<List<SwgLayer>> vversionMappingLayersGet();
}
