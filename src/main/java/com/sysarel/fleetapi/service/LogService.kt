/*
 * Posts a position log event. The leading slash means the path replaces the base URL's path rather
 * than extending it.
 */
package com.sysarel.fleetapi.service

import com.sysarel.fleetapi.model.base.DefaultV3Response
import com.sysarel.fleetapi.model.tracking.LogEvent
import com.sysarel.fleetapi.model.tracking.LogPositionData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LogService {
    @POST("/api/prod/v3.02/logs")
    fun sendLogPositionEvent(@Body event: LogEvent<LogPositionData>): Single<DefaultV3Response>
}
