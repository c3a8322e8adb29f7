/*
 * Exposes the vehicle type list from the network, running the service call through the base
 * class's getResult so callers receive a Resource.
 */
package com.sysarel.fleetapi.repository.vehicletype

import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.VehicleType
import com.sysarel.fleetapi.repository.base.BaseRemoteDataSource
import com.sysarel.fleetapi.service.VehicleTypeService

import javax.inject.Inject

class VehicleTypeRemoteDataSource @Inject constructor(private val service: VehicleTypeService) : BaseRemoteDataSource() {

    suspend fun getVehicleTypes(): Resource<List<VehicleType>> = getResult { service.getVehicleTypes() }
}
