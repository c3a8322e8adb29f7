/*
 * Room implements these queries as LiveData that emits again whenever the Reservation table
 * changes; SQLite matches the lowercase name to that table. A single-row query with no match emits
 * null.
 */
package com.sysarel.fleetapi.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.sysarel.fleetapi.model.Reservation

@Dao
abstract class ReservationDao : BaseDao<Reservation>(Reservation::class.java) {

    @Query("SELECT * FROM reservation WHERE reservationId = :reservationId")
    abstract override fun getById(reservationId: Long): LiveData<Reservation>

    @Query("SELECT * FROM reservation")
    abstract override fun getAll(): LiveData<List<Reservation>>

    /**
     * The reservation only when it belongs to the given user.
     */
    @Query("SELECT * FROM reservation WHERE reservationId = :reservationId AND userId = :userIdFilter")
    abstract fun getByUserId(reservationId: Long, userIdFilter: Long): LiveData<Reservation>

    /**
     * Every reservation of the user; an unknown user gives an empty list.
     */
    @Query("SELECT * FROM reservation WHERE userId = :userIdFilter")
    abstract fun getAllForUserId(userIdFilter: Long): LiveData<List<Reservation>>
}
