/*
 * Serves vehicle types as LiveData by passing performGetOperation the local query, the remote call
 * and the save step as lambdas, together with this repository's dispatcher.
 */
package com.sysarel.fleetapi.repository.vehicletype

import androidx.lifecycle.LiveData

import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.VehicleType
import com.sysarel.fleetapi.persistence.performGetOperation
import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao
import com.sysarel.fleetapi.repository.base.BaseRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VehicleTypeRepository @Inject constructor(
        private val remote: VehicleTypeRemoteDataSource,
        private val local: VehicleTypeDao
) : BaseRepository<VehicleType>(remote, local) {

    /**
     * Read on each getVehicleTypes call, so a dispatcher assigned before the call is the one used
     * for that operation.
     */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getVehicleTypes(): LiveData<Resource<List<VehicleType>>> =
        performGetOperation(
            databaseQuery = { local.getAll() },
            networkCall = { remote.getVehicleTypes() },
            saveCallResult = { local.save(it) },
            dispatcher = dispatcher
        )

    /**
     * Reads the local table only; nothing here fetches a missing id from the network.
     */
    fun getVehicleTypeById(vehicleTypeId: Long): LiveData<VehicleType> = local.getById(vehicleTypeId)
}
