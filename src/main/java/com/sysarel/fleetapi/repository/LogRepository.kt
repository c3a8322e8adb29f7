/*
 * Sends tracking events to the log service. The app-open event carries a position and an optional
 * user id, and the request is subscribed on the IO scheduler.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.base.DefaultV3Response
import com.sysarel.fleetapi.model.tracking.LogEvent
import com.sysarel.fleetapi.model.tracking.LogPositionData
import com.sysarel.fleetapi.service.LogService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for all HTTP requests related to logging.
 */
class LogRepository @Inject constructor(
        private val service: LogService
) {
    companion object {
        const val EVENT_APP_OPEN = "appOpen"
    }

    /** Track an App open */
    fun trackAppOpen(lat: Double, lon: Double, userId: Long? = null): Single<DefaultV3Response> {
        // userId defaults to null, so when the caller omits it the position is sent without a
        // user.
        return service.sendLogPositionEvent(
                LogEvent(EVENT_APP_OPEN, LogPositionData(lat, lon, userId))
        ).subscribeOnIO()
    }
}
