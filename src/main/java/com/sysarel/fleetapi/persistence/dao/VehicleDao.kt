/*
 * Maps the base DAO's two read methods to Room queries on the vehicle table.
 */
package com.sysarel.fleetapi.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.sysarel.fleetapi.model.Vehicle

@Dao
abstract class VehicleDao : BaseDao<Vehicle>(Vehicle::class.java) {

    /**
     * Room binds :id from the id parameter.
     */
    @Query("SELECT * FROM ${Vehicle.TABLE_NAME} WHERE id = :id")
    abstract override fun getById(id: Long): LiveData<Vehicle>

    @Query("SELECT * FROM ${Vehicle.TABLE_NAME}")
    abstract override fun getAll(): LiveData<List<Vehicle>>

}
