/*
 * Suspend Retrofit call that lists vehicle types, returned as a raw Response for the caller to
 * check.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.VehicleType
import retrofit2.Response
import retrofit2.http.GET

interface VehicleTypeService {
    @GET("/api/prod/v3.02/vehicletypes")
    suspend fun getVehicleTypes(): Response<List<VehicleType>>
}
