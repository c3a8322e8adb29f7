/*
 * Adapts a nullable Vehicle to VehicleBase, computing every property on each read from the wrapped
 * object and falling back to defaults when it or a field is null. The integer reservation codes of
 * Vehicle are mapped to and from the ReservationState enum, and CAR_ID_INVALID marks a missing
 * vehicle.
 */
package app.vehicle.dto

import android.location.Location
import android.location.LocationManager
import app.model.Address
import app.vehicle.VehicleBase
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.sysarel.businesscomponents.util.FleetFormat
import com.sysarel.fleetapi.model.Damage
import com.sysarel.fleetapi.model.FleetAddon
import com.sysarel.fleetapi.model.Vehicle

class VehicleDTO(
    val vehicle: Vehicle? = null
) : VehicleBase {

    override val vehicleId
        get() = vehicle?.carId ?: CAR_ID_INVALID

    override val typeId
        get() = vehicle?.vehicleTypeId
            ?: VehicleTypeId.VEHICLE_TYPE_ID_MISSING.vehicleId

    override val name
        get() = vehicle?.licencePlate

    /**
     * A position exists only when both lat and lon are present.
     */
    override val position
        get() = vehicle?.lat?.let { lat ->vehicle.lon?.let { lng -> LatLng(lat, lng) } }

    override val title
        get() = vehicle?.title

    override val licensePlate
        get() = vehicle?.licencePlate

    /**
     * Fraction of fuelLevel; for example, 75 gives 0.75f. The result is 0f when the vehicle or the
     * level is missing.
     */
    override val energyLevel: Float
        get() = vehicle?.fuelLevel?.let { fuelLevel ->
            fuelLevel / 100f
        } ?: 0f

    override val energyLevelPercentage: String?
        get() = vehicle?.fuelLevel?.let {
            FleetFormat.formatEnergyLevel(it)
        }

    /**
     * Only code 1 counts as unavailable. A null vehicle gives null != 1, so it reads as available.
     */
    override val isAvailable
        get() = vehicle?.reservationState != ReservationState.RESERVATION_STATE_NOT_RESERVABLE.state

    /**
     * True only for codes 3 (opened) and 2 (reserved).
     */
    override val isActive
        get() = isAvailable && (
                vehicle?.reservationState == ReservationState.RESERVATION_STATE_OPENED.state
                        || vehicle?.reservationState == ReservationState.RESERVATION_STATE_RESERVED.state)

    /**
     * True whenever vehicleId reports -1, including for a null vehicle.
     */
    override val isNull
        get() = vehicleId == CAR_ID_INVALID

    /**
     * Codes other than 0, 2 and 3, and a null vehicle, read as NOT_RESERVABLE. The setter writes
     * the enum's code, or null, and does nothing without a vehicle.
     */
    override var reservationState: ReservationState?
        get() = when (vehicle?.reservationState) {
            ReservationState.RESERVATION_STATE_FREE.state -> ReservationState.RESERVATION_STATE_FREE
            ReservationState.RESERVATION_STATE_OPENED.state -> ReservationState.RESERVATION_STATE_OPENED
            ReservationState.RESERVATION_STATE_RESERVED.state -> ReservationState.RESERVATION_STATE_RESERVED
            else -> ReservationState.RESERVATION_STATE_NOT_RESERVABLE
        }
        set(value) {
            vehicle?.reservationState = value?.state
        }

    /**
     * Both this position and the argument must be non-null, otherwise latLngDistance throws
     * IllegalArgumentException. The result is whole metres as a Double.
     */
    override fun getDistance(position: LatLng?) =
        latLngDistance(this.position, position)?.toDouble()

    override val damages
        get() = vehicle?.damages ?: listOf()

    /**
     * Null unless street, zip code and city are all present.
     */
    override val address
        get() = vehicle?.address?.let { address ->
            vehicle.zipCode?.let { zipCode ->
                vehicle.city?.let { city ->
                    Address(
                        street = address,
                        zip = zipCode,
                        city = city
                    )
                }
            }
        }

    override val fleetAddons
        get() = vehicle?.fleetAddons


    override val locationId
        get() = vehicle?.locationId
            ?: -1L

    override val refuelPin
        get() = vehicle?.refuelPin

    override val isGreetSupported
        get() = vehicle?.greetSupported
            ?: false

    override val pricingTime
        get() = vehicle?.pricingTime

    override val pricingParking
        get() = vehicle?.pricingParking

    /**
     * Compares the Gson JSON of both wrapped vehicles, so every serialised field must match. The
     * argument must be a VehicleDTO for the cast to succeed.
     */
    override fun equalAttributes(vehicleBase: VehicleBase?)
            = Gson().toJson(vehicle) == Gson().toJson((vehicleBase as VehicleDTO).vehicle)

    override val isInRide
        get() = vehicle?.reservationState == ReservationState.RESERVATION_STATE_OPENED.state

    /**
     * Location.distanceTo gives metres as a Float, and toInt truncates it; for example, 152.8
     * becomes 152. The provider name only labels the Location objects.
     */
    private fun latLngDistance(pos1: LatLng?, pos2: LatLng?): Int {
        if (pos1 == null || pos2 == null) {
            throw IllegalArgumentException("None of the locations can be null")
        }
        val loc1 = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = pos1.latitude
            longitude = pos1.longitude
        }

        val loc2 = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = pos2.latitude
            longitude = pos2.longitude
        }

        return loc1.distanceTo(loc2).toInt()
    }

    companion object {
        const val CAR_ID_INVALID = -1L
    }

    enum class VehicleTypeId(val vehicleId: Long) {
        VEHICLE_TYPE_ID_MISSING(-1L)
    }

    /**
     * These codes match the Vehicle.reservationState values compared throughout this class.
     */
    enum class ReservationState(val state: Int) {
        RESERVATION_STATE_FREE(0),
        RESERVATION_STATE_NOT_RESERVABLE(1),
        RESERVATION_STATE_RESERVED(2),
        RESERVATION_STATE_OPENED(3)
    }
}
