/*
 * Carries one vehicle's data and converts it to and from an Android Parcel. writeToParcel writes
 * the fields in constructor order, and Creator.createFromParcel reads them back in that same
 * order, so the two must be changed together. A nullable primitive is written as a 1/0 presence
 * flag followed by its value only when the flag is 1. Strings go through writeString/readString,
 * which take null directly. Each list is written as a flag, then a count, then each element's own
 * parcel form.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only carId is required and every other field defaults to null; reservationState is a var, so it
 * can change after construction.
 */
data class Vehicle(
    val carId: Long,
    val locationId: Long? = null,
    val serviceType: Int? = null,
    val title: String? = null,
    val isClean: Boolean? = null,
    val isDamaged: Boolean? = null,
    val licencePlate: String? = null,
    val fuelLevel: Int? = null,
    val vehicleStateId: Int? = null,
    val hardwareId: String? = null,
    val refuelPin: String? = null,
    val vehicleTypeId: Long? = null,
    val pricingTime: String? = null,
    val pricingParking: String? = null,
    val address: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val greetSupported: Boolean? = null,
    var reservationState: Int? = null,
    val locationEnabled: Int? = null,
    val isActivatedByHardware: Boolean? = null,
    val damageDescription: String? = null,
    val damages: List<Damage>? = null,
    val fleetAddons: List<FleetAddon>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(carId)
        // Example: locationId = 42 writes 1 and then 42L, while null writes only 0, so the reader
        // knows whether to read a long.
        locationId?.let { parcel.writeInt(1).also { parcel.writeLong(locationId) } } ?: parcel.writeInt(0)
        serviceType?.let { parcel.writeInt(1).also { parcel.writeInt(serviceType) } } ?: parcel.writeInt(0)
        parcel.writeString(title)
        // A Boolean becomes two ints so all three states survive: true gives 1,1; false gives 1,0;
        // null gives 0.
        isClean?.let { parcel.writeInt(1).also { parcel.writeInt(if (isClean) 1 else 0) } } ?: parcel.writeInt(0)
        isDamaged?.let { parcel.writeInt(1).also { parcel.writeInt(if (isDamaged) 1 else 0) } } ?: parcel.writeInt(0)
        parcel.writeString(licencePlate)
        fuelLevel?.let { parcel.writeInt(1).also { parcel.writeInt(fuelLevel) } } ?: parcel.writeInt(0)
        vehicleStateId?.let { parcel.writeInt(1).also { parcel.writeInt(vehicleStateId) } } ?: parcel.writeInt(0)
        parcel.writeString(hardwareId)
        parcel.writeString(refuelPin)
        vehicleTypeId?.let { parcel.writeInt(1).also { parcel.writeLong(vehicleTypeId) } } ?: parcel.writeInt(0)
        parcel.writeString(pricingTime)
        parcel.writeString(pricingParking)
        parcel.writeString(address)
        parcel.writeString(zipCode)
        parcel.writeString(city)
        lat?.let { parcel.writeInt(1).also { parcel.writeDouble(lat) } } ?: parcel.writeInt(0)
        lon?.let { parcel.writeInt(1).also { parcel.writeDouble(lon) } } ?: parcel.writeInt(0)
        greetSupported?.let { parcel.writeInt(1).also { parcel.writeInt(if (greetSupported) 1 else 0) } } ?: parcel.writeInt(0)
        // reservationState is a var, so it is not smart-cast inside the block and is read again
        // with !!.
        reservationState?.let { parcel.writeInt(1).also { parcel.writeInt(reservationState!!) } } ?: parcel.writeInt(0)
        locationEnabled?.let { parcel.writeInt(1).also { parcel.writeInt(locationEnabled) } } ?: parcel.writeInt(0)
        isActivatedByHardware?.let { parcel.writeInt(1).also { parcel.writeInt(if (isActivatedByHardware) 1 else 0) } } ?: parcel.writeInt(0)
        parcel.writeString(damageDescription)
        // An empty list writes 1 and then 0 and comes back as an empty list, not as null.
        if (damages != null) {
            parcel.writeInt(1)
            parcel.writeInt(damages.size)
            // Each Damage writes itself straight into the same parcel, so Damage.CREATOR must read
            // exactly as many values as this writes.
            damages.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
        if (fleetAddons != null) {
            parcel.writeInt(1)
            parcel.writeInt(fleetAddons.size)
            fleetAddons.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Vehicle> {
        /**
         * Each argument reads the next value in the order writeToParcel wrote it, and the argument
         * positions match the constructor parameters. Inserting, dropping or reordering one read
         * shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): Vehicle {
            return Vehicle(
                parcel.readLong(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The count read here sizes the list and sets how many elements the loop
                    // reads.
                    val count = parcel.readInt()
                    ArrayList<Damage>(count).apply {
                        repeat(count) {
                            add(Damage.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    ArrayList<FleetAddon>(count).apply {
                        repeat(count) {
                            add(FleetAddon.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
            )
        }

        /**
         * Returns an array of the requested size with every slot null, ready for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TABLE_NAME = "vehicle"

        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = Creator()
    }
}
