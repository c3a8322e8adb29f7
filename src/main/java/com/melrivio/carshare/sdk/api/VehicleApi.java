/*
 * Retrofit service for vehicle data. It reads a vehicle's details by id and the models and options
 * filtered by service type and city. It starts a journey on a vehicle, and it posts a report on a
 * vehicle within a given journey. Path ids are plain strings that the caller supplies.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgReportDetails;
import com.melrivio.carshare.sdk.model.swg.SwgUploadItem;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleDetails;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleJourneyParameters;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleModel;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleOption;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VehicleApi {

  @GET("vehicles/{id}")
  Call<SwgVehicleDetails> vversionVehiclesByIdGet(@Path("id") String id);

  /**
   * The journey parameters go as the body, and the reply is the journey model for the vehicle in
   * the path.
   */
  @POST("vehicles/{id}/journey")
  Call<SwgJourney> vversionVehiclesByIdJourneyPost(@Path("id") String id, @Body SwgVehicleJourneyParameters body);

  /**
   * Both list calls send serviceType and cityId as query parameters, and Retrofit omits either one
   * when it is null.
   */
  @GET("models")
  Call<List<SwgVehicleModel>> vversionModelsGet(@Query("serviceType") String types, @Query("cityId") String id);

  @GET("options")
  Call<List<SwgVehicleOption>> vversionOptionsGet(@Query("serviceType") String serviceType, @Query("cityId") String id);

  /**
   * Both ids fill path segments, the report is sent as JSON, and the reply is a list of upload
   * items rather than the report itself.
   */
  @Headers("Content-Type:application/json")
  @POST("vehicles/{vehicleId}/journeys/{journeyId}/reports")
  Call<List<SwgUploadItem>> vversionVehiclesByVehicleIdJourneysByJourneyIdReportsPost(@Path("vehicleId") String vehicleId, @Path("journeyId") String jurneyId, @Body SwgReportDetails details);
}
