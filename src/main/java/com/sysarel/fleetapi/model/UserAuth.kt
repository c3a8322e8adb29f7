/*
 * Parcels a user together with an optional auth, writing the user's fields first and then a
 * flagged auth block, and Creator reads them back in that order.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class UserAuth(
    val user: User,
    val auth: Auth? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            user.writeToParcel(this, 0)
            // A leading flag marks whether the auth object follows
            if (auth != null) {
                writeInt(1)
                auth.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UserAuth> {
        override fun createFromParcel(parcel: Parcel): UserAuth = UserAuth(
            User.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { if (it != 0) Auth.CREATOR.createFromParcel(parcel) else null }
        )

        override fun newArray(size: Int): Array<UserAuth?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAuth> = Creator()
    }
}
