/*
 * Groups rental add-ons under a type and parcels the group together with its add-on list. The list
 * is stored as a count followed by each RentAddon's own record. createFromParcel rebuilds the list
 * by reading that many records in sequence.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class RentAddonType(
        val addonTypeId: String? = null,
        val selectType: String,
        val title: String,
        val description: String? = null,
        val addons: List<RentAddon> = listOf()): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addonTypeId)
        dest.writeString(selectType)
        dest.writeString(title)
        dest.writeString(description)
        // The count prefix tells the reader how many nested records follow. Two add-ons give 2 and
        // then twelve strings.
        dest.writeInt(addons.size)
        addons.forEach { it.writeToParcel(dest, 0) }
    }

    companion object CREATOR: Parcelable.Creator<RentAddonType> {
        override fun createFromParcel(`in`: Parcel): RentAddonType {
            val addonTypeId = `in`.readString()
            val selectType = `in`.readString()!!
            val title = `in`.readString()!!
            val description = `in`.readString()
            val addonsLength = `in`.readInt()
            val addons = mutableListOf<RentAddon>()
            // An empty list writes 0, so repeat runs zero times and addons comes back empty.
            repeat(addonsLength) {
                addons.add(RentAddon.CREATOR.createFromParcel(`in`))
            }
            return RentAddonType(
                addonTypeId,
                selectType,
                title,
                description,
                addons
            )
        }

        override fun newArray(size: Int): Array<RentAddonType?> {
            return arrayOfNulls(size)
        }
    }
}
