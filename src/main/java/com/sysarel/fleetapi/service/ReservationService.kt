/*
 * Retrofit calls for reservations: ending one, unlocking and setting its locks, greeting, opening,
 * quick rental, a one-time code, and fetching one reservation or a user's list. The Rx calls
 * answer with a Single, which fails with an HTTP exception on a non-2xx status. The suspend calls
 * return the raw Response, so their callers must check isSuccessful themselves. A path with a
 * leading slash replaces the base URL's path; only requestOtp's relative path is resolved under
 * it.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.ReservationRequestBody
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.repository.reservation.LatLng
import com.sysarel.fleetapi.repository.reservation.Lock
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReservationService {
    /**
     * Sends the user's position as the JSON body. The overload below posts to the same endpoint
     * with no position.
     */
    @POST("/api/prod/v3.02/users/{userId}/reservations/{reservationId}/end")
    fun endReservation(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long,
        @Body userPosition: LatLng
    ): Single<Reservation>

    @POST("/api/prod/v3.02/users/{userId}/reservations/{reservationId}/end")
    fun endReservation(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long
    ): Single<Reservation>

    /**
     * Posts with no body, and the updated reservation comes back.
     */
    @POST("/api/prod/v3.02/users/{userId}/reservations/{reservationId}/centrallock/disable")
    fun disableCentralLock(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long
    ): Single<Reservation>

    /**
     * The cable, saddle and tailbox calls all post the same Lock body and differ only in the last
     * path segment.
     */
    @POST("/api/prod/v3.02/users/{userId}/reservations/{reservationId}/cablelock")
    fun setCableLock(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long,
        @Body lock: Lock
    ): Single<Reservation>

    @POST("/api/prod/v3.02/users/{userId}/reservations/{reservationId}/saddlelock")
    fun setSaddleLock(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long,
        @Body lock: Lock
    ): Single<Reservation>

    @POST("/api/prod/v3.02/users/{userId}/reservations/{reservationId}/tailboxlock")
    fun setTailboxLock(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long,
        @Body lock: Lock
    ): Single<Reservation>

    /**
     * Unlike the other per-reservation calls, the path names only the reservation and no user.
     */
    @POST("/api/prod/v3.02/reservations/{reservationId}/greet")
    fun greet(@Path("reservationId") reservationId: Long): Single<Reservation>

    @POST("/api/prod/v3.02/users/{userId}/reservations/{reservationId}/open")
    fun open(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long,
        @Body requestBody: ReservationRequestBody
    ): Single<Reservation>

    /**
     * Creates a reservation from the body alone, with no user or reservation id in the path.
     */
    @POST("/api/prod/v3.02/reservations/quickrental")
    fun quickRental(@Body requestBody: ReservationRequestBody): Single<Reservation>

    /**
     * The only relative path here, so it is appended to the base URL's path. The answer is a
     * wrapped body with no payload (Unit).
     */
    @POST("reservations/{reservationId}/otp")
    fun requestOtp(@Path("reservationId") reservationId: Long): Single<BaseResponse<Unit>>

    /**
     * refreshHardwareAuth goes out as the query value true or false. A non-2xx answer comes back
     * as an unsuccessful Response rather than an exception, but network failures still throw.
     */
    @GET("/api/prod/v3.02/users/{userId}/reservations/{reservationId}")
    suspend fun getReservation(
        @Path("userId") userId: Long,
        @Path("reservationId") reservationId: Long,
        @Query("refreshHardwareAuth") refreshHardwareAuth: Boolean
    ): Response<Reservation>

    /**
     * Handles the Response the same way as getReservation, for the user's reservation list.
     */
    @GET("/api/prod/v3.02/users/{userId}/reservations")
    suspend fun getReservationHistory(@Path("userId") userId: Long): Response<List<Reservation>>
}
