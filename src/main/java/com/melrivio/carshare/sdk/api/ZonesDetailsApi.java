/*
 * Retrofit service that reads the zone details for one city, with or without a fixed query that
 * asks for empty stations.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgHomeZonesDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ZonesDetailsApi {

  @GET("zonesDetails/{city_id}")
  Call<List<SwgHomeZonesDetails>> zonesDetailsByCityIdGet(@Path("city_id") String cityId);

  /**
   * The emptyStations=true query is written into the path template, which Retrofit keeps as it is,
   * while cityId still fills the placeholder in the path part.
   */
  @GET("zonesDetails/{city_id}?emptyStations=true")
  Call<List<SwgHomeZonesDetails>> zonesDetailsByCityIdEmptyStationsGet(@Path("city_id") String cityId);

}
