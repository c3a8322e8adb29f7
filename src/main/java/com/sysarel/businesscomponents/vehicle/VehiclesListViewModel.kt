/*
 * Combines two API streams, the nearest vehicles around a coordinate and the vehicle type
 * catalogue, into one live list. load registers both as sources of a mediator, and every emission
 * of either one re-runs update, which pairs each vehicle with its type by id, measures its
 * distance, then filters, sorts and trims. The sources from the last load are kept so that the
 * next call can detach them.
 */
package com.sysarel.businesscomponents.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.model.Coordinate
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.Vehicle
import com.sysarel.fleetapi.model.VehicleType

/**
 * The vehicles nearest to a position for the vehicle list, each with its type and its distance to
 * that position, nearest first. Made without arguments (the list view asks a plain factory for
 * it), so it builds its own API facade.
 */
class VehiclesListViewModel : ViewModel() {

    private val api by lazy { FleetAPI() }

    private val vehicleLiveData = MediatorLiveData<Resource<List<VehicleDTO>>>()

    private var vehiclesSource: LiveData<Resource<List<Vehicle>>>? = null
    private var typesSource: LiveData<Resource<List<VehicleType>>>? = null

    fun getVehicleLiveData(): LiveData<Resource<List<VehicleDTO>>> = vehicleLiveData

    /**
     * Vehicles farther than maxDistanceMeters (when given) are left out, and at most limit (when
     * given) are kept. A new call replaces the previous one.
     */
    fun load(latitude: Double, longitude: Double, maxDistanceMeters: Int? = null, limit: Int? = null) {
        // Detaching the previous sources first stops results for an earlier position from
        // overwriting the current list.
        vehiclesSource?.let { vehicleLiveData.removeSource(it) }
        typesSource?.let { vehicleLiveData.removeSource(it) }

        val vehicles = api.vehicle.getNearestVehicles(Coordinate(latitude, longitude))
        val types = api.vehicleType.getVehicleTypes()
        vehiclesSource = vehicles
        typesSource = types

        fun update() {
            // Nothing is published until the vehicle request has emitted. If types are still
            // missing, vehicles go out with a null type and are paired again when types arrive.
            val vehiclesResource = vehicles.value ?: return
            val typeList = types.value?.data.orEmpty()
            // Example: distances 800, 200 and 1500 with maxDistanceMeters 1000 and limit 1 leave
            // only the 200 vehicle. A resource without data stays null rather than becoming an
            // empty list.
            val list = vehiclesResource.data?.let { vehicleList ->
                vehicleList
                    .map { vehicle ->
                        VehicleDTO(vehicle, typeList.firstOrNull { it.vehicleTypeId == vehicle.vehicleTypeId })
                            .apply { distanceTo(latitude, longitude) }
                    }
                    .filter { maxDistanceMeters == null || it.distance <= maxDistanceMeters }
                    .sortedBy { it.distance }
                    .let { if (limit != null) it.take(limit) else it }
            }
            // Status and error always come from the vehicle request, so a failing type request
            // never fails the list.
            vehicleLiveData.value = Resource(vehiclesResource.status, list, vehiclesResource.error)
        }

        vehicleLiveData.addSource(vehicles) { update() }
        vehicleLiveData.addSource(types) { update() }
    }
}
