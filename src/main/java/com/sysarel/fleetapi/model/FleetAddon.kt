/*
 * Carries one add-on's id, title, description and price text as a Parcelable. writeToParcel and
 * the parcel constructor handle the four fields in one fixed order, and CREATOR passes each
 * incoming parcel to that constructor.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class FleetAddon(
    val fleetAddonId: Long,
    val title: String = "",
    val description: String = "",
    val price: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FleetAddon> = Creator()
    }

    class Creator : Parcelable.Creator<FleetAddon> {
        override fun createFromParcel(parcel: Parcel) : FleetAddon {
            return FleetAddon(parcel)
        }

        override fun newArray(size: Int) : Array<FleetAddon?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the long id, then three strings; each `!!` throws NullPointerException if the parcel
     * holds a null string in that slot.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The write order must match the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(fleetAddonId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(price)
    }

    override fun describeContents() : Int {
        return 0
    }
}
