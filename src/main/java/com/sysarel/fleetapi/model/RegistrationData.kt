/*
 * Holds sign-up fields and copies them to and from an Android Parcel. The Parcel stores no field
 * names, so writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class RegistrationData(
        val email: String,
        val password: String,
        val promotionCode: String? = null,
        val languageId: Int? = null,
        val locationId: Int? = null): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(password)
        dest.writeString(promotionCode)
        // Each nullable Int is written as a flag and then the value. A languageId of 5 becomes 1,
        // 5, while null becomes a single 0.
        languageId?.run {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: dest.writeInt(0)
        locationId?.run {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR: Parcelable.Creator<RegistrationData> {
        /**
         * Named arguments are evaluated left to right in the order that matches the writes. A null
         * email or password in the parcel makes !! throw.
         */
        override fun createFromParcel(`in`: Parcel) =
                RegistrationData(email = `in`.readString()!!, password = `in`.readString()!!, promotionCode = `in`.readString(), languageId = if (`in`.readInt() != 0) `in`.readInt() else null, locationId = if (`in`.readInt() != 0) `in`.readInt() else null)

        override fun newArray(size: Int): Array<RegistrationData?> {
            return arrayOfNulls(size)
        }
    }
}
