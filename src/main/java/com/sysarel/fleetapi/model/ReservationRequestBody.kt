/*
 * Mutable request body for a reservation that can also be passed through a Parcel. Each nullable
 * field is preceded by a 1 or 0 presence flag, and booleans are stored as 1 or 0 ints.
 * createFromParcel reads the values in exactly the order writeToParcel wrote them.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class ReservationRequestBody(
        var carId: Long? = null,
        var pin: String? = null,
        var addressId: Long? = null,
        var bookFleetAddons: List<Long>? = null,
        var isDriversLicenceWithUser: Boolean = false,
        var isCarClean: Boolean = false,
        var userId: Long? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        carId?.run {
            dest.writeInt(1)
            dest.writeLong(this)
        } ?: dest.writeInt(0)
        dest.writeString(pin)
        addressId?.run {
            dest.writeInt(1)
            dest.writeLong(this)
        } ?: dest.writeInt(0)
        // The list is written as a presence flag, then its size, then each Long. So null writes 0,
        // while an empty list writes 1, 0 and reads back as an empty list rather than null.
        bookFleetAddons?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { dest.writeLong(it) }
        } ?: dest.writeInt(0)
        dest.writeInt(if (isDriversLicenceWithUser) 1 else 0)
        dest.writeInt(if (isCarClean) 1 else 0)
        userId?.run {
            dest.writeInt(1)
            dest.writeLong(this)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR: Parcelable.Creator<ReservationRequestBody> {
        /**
         * Named arguments are evaluated in the order they are written here, which follows the
         * write order. Reordering them would misread the parcel.
         */
        override fun createFromParcel(`in`: Parcel) =
                ReservationRequestBody(carId =
                    if (`in`.readInt() != 0) `in`.readLong() else null,
                    pin = `in`.readString(),
                    addressId = if (`in`.readInt() != 0) `in`.readLong() else null,
                    bookFleetAddons = if (`in`.readInt() != 0) {
                        (0 until `in`.readInt()).map { `in`.readLong() }.toList()
                    } else null,
                    isDriversLicenceWithUser = `in`.readInt() != 0,
                    isCarClean = `in`.readInt() != 0,
                    userId = if (`in`.readInt() != 0) `in`.readLong() else null
                )

        override fun newArray(size: Int): Array<ReservationRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
