/*
 * Retrofit service for scheduled booking requests. Read calls return lists of bookings, or the
 * extension date possible for one request. Write calls take typed bodies, and calls on a single
 * request name it through the bookingId path segment. Cancelling returns Void, so only the HTTP
 * status reports the outcome.
 */
package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.swg.SwgAvailableRental;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSB;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBCreate;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBExtension;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBPatch;
import com.melrivio.carshare.sdk.model.swg.SwgBookingSBRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScheduledBookingApi {
    @GET("scheduledBooking/bookingrequests/currents")
    Call<List<SwgBookingSB>> getCurrentBookingRequest();

    /**
     * The patch goes as the body of a POST, and the reply is the whole updated booking.
     */
    @POST("scheduledBooking/bookingrequests/{bookingId}")
    Call<SwgBookingSB> updateBookingRequest(@Path("bookingId") String id, @Body SwgBookingSBPatch patch);

    @GET("scheduledBooking/bookingrequests/status/active")
    Call<List<SwgBookingSB>> getMyBookings();

    /**
     * Creating returns an SwgBookingSBRequest, a different model from the SwgBookingSB that the
     * list and update calls return.
     */
    @POST("scheduledBooking/bookingrequests")
    Call<SwgBookingSBRequest> createBooking(@Body SwgBookingSBCreate bookingCreate);

    @GET("scheduledBooking/bookingrequests/{bookingId}/possibleExtensionDate")
    Call<SwgBookingSBExtension> getBookingRequestPossibleExtensionDate(@Path("bookingId") String id);

    @DELETE("scheduledBooking/bookingrequests/{bookingId}")
    Call<Void> cancelScheduledBooking(@Path("bookingId") String bookingId);

    /**
     * The dates are plain strings, so the caller must format them the way the server expects;
     * Retrofit drops any of the three parameters that is null.
     */
    @GET("scheduledBooking/bookingrequests/stations/models")
    Call<List<SwgAvailableRental>> getAvailableRentals(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("cityId") String cityId);

}
