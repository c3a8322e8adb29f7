/*
 * Reads the VehicleType table as LiveData, refreshed on each change to that table. getById emits
 * null when no type has the id.
 */
package com.sysarel.fleetapi.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.sysarel.fleetapi.model.VehicleType

@Dao
abstract class VehicleTypeDao : BaseDao<VehicleType>(VehicleType::class.java) {

    @Query("SELECT * FROM vehicletype WHERE vehicleTypeId = :id")
    abstract override fun getById(id: Long): LiveData<VehicleType>

    @Query("SELECT * FROM vehicletype")
    abstract override fun getAll(): LiveData<List<VehicleType>>
}
