/*
 * Exposes the reservation endpoints of ReservationService in two styles. Actions return RxJava
 * Singles passed through subscribeOnIO, so callers get that scheduling already applied. The two
 * reads are suspend functions wrapped by getResult, so failed responses and caught exceptions come
 * back as Resource.error rather than being thrown.
 */
package com.sysarel.fleetapi.repository.reservation

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.ReservationRequestBody
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.repository.base.BaseRemoteDataSource
import com.sysarel.fleetapi.service.ReservationService
import io.reactivex.Single
import javax.inject.Inject

class ReservationRemoteDataSource @Inject constructor(private val service: ReservationService) :
    BaseRemoteDataSource() {

    /**
     * A non-null position picks the service overload that takes it; null calls the overload
     * without it instead of sending null.
     */
    fun endReservation(userId: Long, reservationId: Long, userPosition: LatLng?): Single<Reservation> =
        when (userPosition != null) {
            true -> service.endReservation(userId, reservationId, userPosition)
            else -> service.endReservation(userId, reservationId)
        }.subscribeOnIO()

    fun disableCentralLock(userId: Long, reservationId: Long): Single<Reservation> =
        service.disableCentralLock(userId, reservationId).subscribeOnIO()

    /**
     * Every lock setter wraps the flag in a Lock body; which lock changes depends only on the
     * endpoint called.
     */
    fun setCableLock(userId: Long, reservationId: Long, lock: Boolean): Single<Reservation> =
        service.setCableLock(userId, reservationId, Lock(lock)).subscribeOnIO()

    fun setSaddleLock(userId: Long, reservationId: Long, lock: Boolean): Single<Reservation> =
        service.setSaddleLock(userId, reservationId, Lock(lock)).subscribeOnIO()

    fun setTailboxLock(userId: Long, reservationId: Long, lock: Boolean): Single<Reservation> =
        service.setTailboxLock(userId, reservationId, Lock(lock)).subscribeOnIO()

    fun greet(reservationId: Long): Single<Reservation> = service.greet(reservationId).subscribeOnIO()

    fun open(userId: Long, reservationId: Long, requestBody: ReservationRequestBody):
            Single<Reservation> =
            service.open(userId, reservationId, requestBody).subscribeOnIO()

    fun quickRental(requestBody: ReservationRequestBody): Single<Reservation> =
            service.quickRental(requestBody).subscribeOnIO()

    fun requestOtp(reservationId: Long): Single<BaseResponse<Unit>> =
            service.requestOtp(reservationId).subscribeOnIO()

    /**
     * refreshHardwareAuth defaults to false and is forwarded unchanged to the service call.
     */
    suspend fun getReservation(
        userId: Long,
        reservationId: Long,
        refreshHardwareAuth: Boolean = false
    ): Resource<Reservation> = getResult { service.getReservation(userId, reservationId, refreshHardwareAuth) }

    /**
     * Same getResult wrapping as getReservation, returning the user's whole list in one Resource.
     */
    suspend fun getReservationHistory(
        userId: Long): Resource<List<Reservation>> =
            getResult { service.getReservationHistory(userId) }
}
