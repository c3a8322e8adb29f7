/*
 * Adds subscribeOnIO to NotificationService calls. notifications fetches afresh on each read of
 * the property, and sendHelmetCheck builds the request body from the reservation id.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.HelmetCheckResponse
import com.sysarel.fleetapi.model.ServiceNotification
import com.sysarel.fleetapi.service.NotificationService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for in-app notifications and the helmet check.
 */
class NotificationRepository @Inject constructor(
        private val service: NotificationService
) {

    companion object {
        /**
         * The type value that every helmet-check body carries.
         */
        const val TYPE_HELMET_CHECK = "helmetCheck"
    }

    /**
     * A new request on every read.
     */
    val notifications: Single<List<ServiceNotification>>
        get() = service.getNotifications()
                .subscribeOnIO()

    /**
     * Reports that the helmet check of the given reservation was passed.
     */
    fun sendHelmetCheck(reservationId: Long): Single<HelmetCheckResponse> {
        // The boolean is fixed to true, and nothing here remembers earlier calls, so calling twice
        // posts two identical reports.
        return service.sendHelmetCheck(HelmetCheckBody(TYPE_HELMET_CHECK, true, reservationId))
                .subscribeOnIO()
    }
}
