/*
 * Lets the token travel in a Parcel as one nullable string. writeToParcel and createFromParcel
 * write and read only that value, so a null token comes back as null.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The token of the v4 login.
 */
data class Auth(
    val token: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Auth> {
        override fun createFromParcel(parcel: Parcel): Auth = Auth(parcel.readString())

        override fun newArray(size: Int): Array<Auth?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Auth> = Creator()
    }
}
