/*
 * Turns VehicleService calls into Resource-wrapped results. Each method maps its model arguments
 * onto the service's plain parameters and runs the call inside getResult, which comes from
 * BaseRemoteDataSource.
 */
package com.sysarel.fleetapi.repository.vehicle

import com.sysarel.fleetapi.model.BoundsCoordinate
import com.sysarel.fleetapi.model.Coordinate
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.Vehicle
import com.sysarel.fleetapi.repository.base.BaseRemoteDataSource
import com.sysarel.fleetapi.service.VehicleService

import javax.inject.Inject

class VehicleRemoteDataSource @Inject constructor(
    private val service: VehicleService
) : BaseRemoteDataSource() {

    /**
     * The bounds become four nullable values, in the order south-west latitude, south-west
     * longitude, north-east latitude, north-east longitude. A null corner sends null for both of
     * its values. The return type is inferred from getResult.
     */
    suspend fun getVehicles(boundsCoordinate: BoundsCoordinate) =
        getResult { service.getVehicles(boundsCoordinate.coordinateSouthWest?.latitude,
                boundsCoordinate.coordinateSouthWest?.longitude,
                boundsCoordinate.coordinateNorthEast?.latitude,
                boundsCoordinate.coordinateNorthEast?.longitude) }

    suspend fun getNearestVehicles(coordinate: Coordinate): Resource<List<Vehicle>> {
        return getResult { service.getNearestVehicles(coordinate.latitude, coordinate.longitude) }
    }

    suspend fun getVehicleById(id: Long, includeFleetAddons: Boolean, forceRefresh: Boolean): Resource<Vehicle> {
        return getResult { service.getVehicleById(id, includeFleetAddons, forceRefresh) }
    }
}
