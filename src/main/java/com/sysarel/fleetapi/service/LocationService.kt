/*
 * The leading slash makes this path replace the base URL's path.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.Location
import io.reactivex.Single
import retrofit2.http.GET

interface LocationService {
    @GET("/api/prod/v3.02/locations")
    fun getLocations(): Single<List<Location>>
}
