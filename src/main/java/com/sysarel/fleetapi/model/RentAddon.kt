/*
 * Holds one rental add-on and copies it to and from a Parcel as six strings in a fixed order.
 * RentAddonType relies on this order when it nests add-ons inside its own parcel.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class RentAddon(
        val addonId: String,
        val title: String,
        val description: String? = null,
        val price: String? = null,
        val priceType: String? = null,
        val addonTypeId: String? = null): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addonId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(price)
        dest.writeString(priceType)
        dest.writeString(addonTypeId)
    }

    companion object CREATOR: Parcelable.Creator<RentAddon> {
        /**
         * Reads the strings in the order writeToParcel wrote them. The addonId and title are
         * required, so a null in either of them makes !! throw.
         */
        override fun createFromParcel(`in`: Parcel) =
                RentAddon(addonId = `in`.readString()!!, title = `in`.readString()!!, description = `in`.readString(), price = `in`.readString(), priceType = `in`.readString(), addonTypeId = `in`.readString())

        override fun newArray(size: Int): Array<RentAddon?> {
            return arrayOfNulls(size)
        }
    }
}
