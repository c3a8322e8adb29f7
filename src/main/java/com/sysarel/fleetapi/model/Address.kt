/*
 * Carries an address across a Parcel. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order: addressId as a flag int plus its value, then street, houseNumber,
 * zipCode and city as strings. For id 5 the parcel holds 1, 5 and the four strings; for a null id,
 * only 0 comes before them.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A billing address of a user; addressId gets a presence flag, the rest are nullable strings.
 */
data class Address(
    val addressId: Int? = null,
    val street: String? = null,
    val houseNumber: String? = null,
    val zipCode: String? = null,
    val city: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (addressId != null) {
                writeInt(1)
                writeInt(addressId)
            } else {
                writeInt(0)
            }
            writeString(street)
            writeString(houseNumber)
            writeString(zipCode)
            writeString(city)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address = Address(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
