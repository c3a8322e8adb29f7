/*
 * Retrofit service for actions on one journey, which the caller names through the id in the path.
 * Most calls add the user's position as user-lat and user-lon headers. These are strings, so the
 * caller decides how they are formatted, and Retrofit drops either one when it is null. Calls that
 * have no response body are typed Void, so only the HTTP status tells success from failure.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgTripDetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface JourneyApi {

  /**
   * DELETE and POST on the same lock path differ only in the HTTP method, and both return the
   * updated journey.
   */
  @DELETE("journeys/{journeyId}/lock")
  Call<SwgJourney> vversionJourneysByJourneyIdLockDelete(@Path("journeyId") String journeyId, @Header("user-lat") String userLat, @Header("user-lon") String userLon);

  @POST("journeys/{journeyId}/lock")
  Call<SwgJourney> vversionJourneysByJourneyIdLockPost(@Path("journeyId") String journeyId, @Header("user-lat") String userLat, @Header("user-lon") String userLon);

  /**
   * Sends no position headers, unlike the lock and pause calls.
   */
  @DELETE("journeys/{id}/booking")
  Call<Void> vversionJourneysByIdBookingDelete(@Path("id") String id);

  /**
   * The fixed Content-Type states that the SwgTripDetails body is sent as JSON.
   */
  @Headers("Content-Type:application/json")
  @POST("journeys/{id}/trip")
  Call<SwgJourney> vversionJourneysByIdTripPost(@Path("id") String id, @Header("user-lat") String userLat, @Header("user-lon") String userLon, @Body SwgTripDetails tripDetails);

  /**
   * Returns trip details rather than a journey, so the caller reads back the details the server
   * holds.
   */
  @Headers("Content-Type:application/json")
  @POST("journeys/{id}/tripinformation")
  Call<SwgTripDetails> vversionJourneysByIdTripinformationPost(@Path("id") String id, @Body SwgTripDetails details);

  @DELETE("journeys/{id}/trip")
  Call<Void> vversionJourneysByIdTripDelete(@Path("id") String id);

  @DELETE("journeys/{id}/pause")
  Call<Void> vversionJourneysByIdPauseDelete(@Path("id") String id, @Header("user-lat") String userLat, @Header("user-lon") String userLon);

  /**
   * Unlike the other journey calls, this one returns the extended journey model.
   */
  @POST("journeys/{id}/pause")
  Call<SwgExtendedJourney> vversionJourneysByIdPausePost(@Path("id") String id, @Header("user-lat") String userLat, @Header("user-lon") String userLon);

}
