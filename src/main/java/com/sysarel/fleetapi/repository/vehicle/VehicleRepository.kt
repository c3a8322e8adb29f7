/*
 * Serves vehicle data as LiveData by giving performGetOperation four things per query: a
 * VehicleDao read, a remote fetch through VehicleRemoteDataSource, a callback that saves the
 * fetched result into the DAO, and the dispatcher. All three public methods follow that shape.
 */
package com.sysarel.fleetapi.repository.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.sysarel.fleetapi.model.BoundsCoordinate
import com.sysarel.fleetapi.model.Coordinate
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.Vehicle
import com.sysarel.fleetapi.persistence.dao.VehicleDao
import com.sysarel.fleetapi.persistence.performGetOperation
import com.sysarel.fleetapi.repository.base.BaseRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VehicleRepository @Inject constructor(
    private val remote: VehicleRemoteDataSource,
    private val local: VehicleDao
) : BaseRepository<Vehicle>(remote, local) {

    /**
     * Each call passes the current value, so reassigning it affects only operations started
     * afterwards.
     */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getVehicles(
        boundsCoordinate: BoundsCoordinate,
        vehicleId: Long? = null
    ): LiveData<Resource<List<Vehicle>>> {
        return performGetOperation(
            {
                // With no id the whole stored table is returned. With an id such as 7, that table
                // is mapped down to the rows whose carId equals 7, while the remote fetch still
                // asks for the whole bounds.
                if (vehicleId == null) {
                    local.getAll()
                } else {
                    local.getAll().map { allVehicles ->
                        allVehicles.filter { vehicle -> vehicle.carId == vehicleId }
                    }
                }
            },
            { remote.getVehicles(boundsCoordinate) },
            // only vehicles with a location are stored locally
            { result -> local.save(result.filter { it.locationId != null }) },
            dispatcher
        )
    }

    /**
     * The local read takes no coordinate, so it returns stored vehicles from any area. The fetched
     * list is saved without the location filter used in getVehicles.
     */
    fun getNearestVehicles(coordinate: Coordinate): LiveData<Resource<List<Vehicle>>> {
        return performGetOperation(
                { local.getAll() },
                { remote.getNearestVehicles(coordinate) },
                { list -> local.save(list) },
                dispatcher
        )
    }

    /**
     * Both flags default to true and are passed to the service unchanged.
     */
    fun getVehicleById(id: Long, includeFleetAddons: Boolean = true, forceRefresh: Boolean = true): LiveData<Resource<Vehicle>> {
        return performGetOperation(
            { local.getById(id) },
            { remote.getVehicleById(id, includeFleetAddons, forceRefresh) },
            { vehicle -> local.save(vehicle) },
            dispatcher
        )
    }
}
