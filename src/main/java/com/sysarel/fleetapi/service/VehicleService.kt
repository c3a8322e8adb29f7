/*
 * Suspend Retrofit calls for vehicles in a map area, near a point, or by id. Each returns the raw
 * Response, so an HTTP error status reaches the caller as an unsuccessful Response, not as an
 * exception.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Vehicle
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleService {
    /**
     * The vehicles inside the given bounds; a null bound is left out of the query.
     */
    @GET("/api/prod/v3.02/vehicles")
    suspend fun getVehicles(
        @Query("swLat") swLat: Double?,
        @Query("swLon") swLon: Double?,
        @Query("neLat") neLat: Double?,
        @Query("neLon") neLon: Double?
    ): Response<List<Vehicle>>

    /**
     * Both coordinates are required here, unlike the nullable bounds of getVehicles.
     */
    @GET("/api/prod/v3.02/vehicles/nearest")
    suspend fun getNearestVehicles(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Response<List<Vehicle>>

    /**
     * Both flags are sent as the query values true or false on every call.
     */
    @GET("/api/prod/v3.02/vehicles/{carId}")
    suspend fun getVehicleById(
        @Path("carId") carId: Long,
        @Query("includeFleetAddons") includeFleetAddons: Boolean,
        @Query("forceRefresh") forceRefresh: Boolean
    ): Response<Vehicle>
}
