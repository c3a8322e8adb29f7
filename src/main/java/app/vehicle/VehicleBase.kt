/*
 * Describes a vehicle as the app reads it: identity, position, energy, reservation status,
 * address, addons and pricing, plus distance and equality checks. reservationState is the only
 * writable member, and its type ties implementations to the ReservationState enum in VehicleDTO.
 */
package app.vehicle

import app.model.Address
import app.vehicle.dto.VehicleDTO
import com.google.android.gms.maps.model.LatLng
import com.sysarel.fleetapi.model.Damage
import com.sysarel.fleetapi.model.FleetAddon

interface VehicleBase {

    val vehicleId: Long

    val typeId: Long

    val name: String?

    val position: LatLng?

    val title: String?

    val licensePlate: String?

    val energyLevel: Float

    val energyLevelPercentage: String?

    val isAvailable: Boolean

    val isActive: Boolean

    val isNull: Boolean

    var reservationState: VehicleDTO.ReservationState?

    val damages: List<Damage>

    val address: Address?

    val fleetAddons: List<FleetAddon>?

    val locationId: Long

    val refuelPin: String?

    val isGreetSupported: Boolean

    val pricingTime: String?

    val pricingParking: String?

    fun getDistance(position: LatLng?): Double?

    fun equalAttributes(vehicleBase: VehicleBase?): Boolean

    val isInRide: Boolean

}
