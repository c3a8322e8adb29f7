/*
 * Gives callers one entry point for reservations, pairing the remote data source with
 * ReservationDao. Action methods forward straight to the remote source and return its Singles
 * unchanged, so nothing they return is saved locally here. The two reads instead hand
 * performGetOperation a local query, a network call and a save step along with the dispatcher
 * field, and return LiveData of Resource; when each lambda runs is left to performGetOperation.
 */
package com.sysarel.fleetapi.repository.reservation

import androidx.lifecycle.LiveData
import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.ReservationRequestBody
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.base.BaseResponse
import com.sysarel.fleetapi.persistence.performGetOperation
import com.sysarel.fleetapi.persistence.dao.ReservationDao
import com.sysarel.fleetapi.repository.base.BaseRepository
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ReservationRepository @Inject constructor(
    private val remote: ReservationRemoteDataSource,
    private val local: ReservationDao
) : BaseRepository<Reservation>(remote, local) {

    /**
     * Public and mutable so another dispatcher can be set; each get method reads it at the moment
     * it is called.
     */
    var dispatcher = Dispatchers.IO

    fun endReservation(userId: Long, reservationId: Long, userPosition: LatLng?): Single<Reservation> =
            remote.endReservation(userId, reservationId, userPosition)

    fun disableCentralLock(userId: Long, reservationId: Long): Single<Reservation> =
            remote.disableCentralLock(userId, reservationId)

    fun setCableLock(userId: Long, reservationId: Long, lock: Boolean): Single<Reservation> =
            remote.setCableLock(userId, reservationId, lock)

    fun setSaddleLock(userId: Long, reservationId: Long, lock: Boolean): Single<Reservation> =
            remote.setSaddleLock(userId, reservationId, lock)

    fun setTailboxLock(userId: Long, reservationId: Long, lock: Boolean): Single<Reservation> =
            remote.setTailboxLock(userId, reservationId, lock)

    fun greet(reservationId: Long): Single<Reservation> = remote.greet(reservationId)

    fun open(userId: Long, reservationId: Long, requestBody: ReservationRequestBody): Single<Reservation> =
            remote.open(userId, reservationId, requestBody)

    fun quickRental(requestBody: ReservationRequestBody): Single<Reservation> =
            remote.quickRental(requestBody)

    fun requestOtp(reservationId: Long): Single<BaseResponse<Unit>> =
            remote.requestOtp(reservationId)

    /**
     * The DAO lookup takes reservationId before userId, the reverse of this method's parameter
     * order; the save step passes the fetched value to local.save.
     */
    fun getReservation(userId: Long, reservationId: Long, refreshHardwareAuth: Boolean = false): LiveData<Resource<Reservation>> =
            performGetOperation(
                    databaseQuery = { local.getByUserId(reservationId, userId) },
                    networkCall = { remote.getReservation(userId, reservationId, refreshHardwareAuth) },
                    saveCallResult = { local.save(it) },
                    dispatcher = dispatcher)

    /**
     * The return type is inferred from performGetOperation; the query and save step cover all
     * reservations of the user rather than one.
     */
    fun getReservationHistory(userId: Long) = performGetOperation(
            databaseQuery = { local.getAllForUserId(userId) },
            networkCall = { remote.getReservationHistory(userId) },
            saveCallResult = { local.save(it) },
            dispatcher = dispatcher)
}
