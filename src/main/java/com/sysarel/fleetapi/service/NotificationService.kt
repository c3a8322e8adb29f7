/*
 * Both paths start with a slash, so they replace the base URL's path rather than extending it. The
 * helmet check posts a HelmetCheckBody as the request body.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.HelmetCheckResponse
import com.sysarel.fleetapi.model.ServiceNotification
import com.sysarel.fleetapi.repository.HelmetCheckBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationService {
    @GET("/api/prod/v3.02/notifications")
    fun getNotifications(): Single<List<ServiceNotification>>

    @POST("/api/prod/v3.02/notifications/helmetcheck")
    fun sendHelmetCheck(@Body body: HelmetCheckBody): Single<HelmetCheckResponse>
}
