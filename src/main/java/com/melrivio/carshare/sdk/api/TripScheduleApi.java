/*
 * Retrofit service that lists, creates and cancels scheduled trips under
 * scheduleATrip/bookingrequests.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBookingParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TripScheduleApi {
  @GET("scheduleATrip/bookingrequests")
  Call<List<SwgScheduledBooking>> getScheduledTrips();

  @POST("scheduleATrip/bookingrequests")
  Call<SwgScheduledBooking> createScheduledTrip(@Body SwgScheduledBookingParams scheduledBookingParams);

  /**
   * Although it uses DELETE, this call returns the booking model, unlike the Void cancel in the
   * scheduled booking service.
   */
  @DELETE("scheduleATrip/bookingrequests/{id}")
  Call<SwgScheduledBooking> cancelScheduledBookingTrip(@Path("id") String id);
}
