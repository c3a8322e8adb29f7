/*
 * Retrofit definition of the single route request. The coordinate string goes into the path with
 * encoded = true, so its commas and semicolons are sent unescaped.
 */
package com.sysarel.directionsapi.service

import com.sysarel.directionsapi.model.Directions
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface DirectionsService {
    /**
     * coordinates: "lng,lat;lng,lat", start first.
     */
    @GET("directions/{coordinates}")
    fun getDirections(@Path("coordinates", encoded = true) coordinates: String): Single<Directions>
}
