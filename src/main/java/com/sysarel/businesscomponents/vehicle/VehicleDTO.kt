/*
 * Wraps a fleet Vehicle and its optional VehicleType to give display-ready values, each computed
 * lazily on first read and then cached. distanceTo measures the distance in meters to a point and
 * stores it, and formattedDistance keeps whatever distance held at its first read, so call
 * distanceTo first.
 */
package com.sysarel.businesscomponents.vehicle

import android.location.Location
import android.location.LocationManager
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.util.FleetFormat
import com.sysarel.fleetapi.model.Vehicle
import com.sysarel.fleetapi.model.VehicleType
import kotlin.math.roundToInt

class VehicleDTO constructor(val vehicle: Vehicle, var vehicleType: VehicleType? = null) {

    /**
     * Stays 0.0 until distanceTo runs.
     */
    var distance: Double = 0.0
        private set

    val formattedDistance by lazy {
        FleetFormat.formatMeters(distance.roundToInt())
    }

    /**
     * Cached on first read, so assigning vehicleType later leaves this title and imageURL
     * unchanged.
     */
    val vehicleTypeTitle by lazy {
        vehicleType?.title.orEmpty()
    }

    val imageURL by lazy {
        vehicleType?.detailViewImageURL
    }

    val energyLevel by lazy {
        FleetFormat.formatEnergyLevel(vehicle.fuelLevel ?: 0)
    }

    val address by lazy {
        vehicle.address + "\n" + vehicle.zipCode + " " + vehicle.city
    }

    val fuelIcon by lazy {
        val resources = listOf(
            R.drawable.icon_detail_power_1_primary,
            R.drawable.icon_detail_power_2_primary,
            R.drawable.icon_detail_power_3_primary,
            R.drawable.icon_detail_power_4_primary
        )

        val level = vehicle.fuelLevel ?: 0

        // 25 => (25 - 1)/QUARTER = 0
        // 26 => (26 - 1)/QUARTER = 1
        // 50 => (50 - 1)/QUARTER = 1
        val positionWithinArray: Int = (level - 1) / QUARTER // 0, 1, 2, 3

        // A missing level, 0 or -24 gives index 0, the first icon; 101 gives index 4, which is out
        // of range, so the last icon is used.
        if (positionWithinArray in resources.indices) resources[positionWithinArray]
        else resources.last()
    }

    fun distanceTo(latitude: Double, longitude: Double): Double {
        val vehicleLocation = Location(LocationManager.NETWORK_PROVIDER).apply {
            // Missing coordinates count as 0.0.
            this.latitude = vehicle.lat ?: 0.0
            this.longitude = vehicle.lon ?: 0.0
        }

        val otherLocation = Location(LocationManager.NETWORK_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
        }

        distance = vehicleLocation.distanceTo(otherLocation).toDouble()

        return distance
    }

    companion object {
        private const val QUARTER = 25
    }
}
