/*
 * Carries one required reference string, which Gson fills from a differently named JSON key, and
 * passes it between Android components as a Parcelable holding just that string.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerificationData(
    @SerializedName("ixrerexIdScanReference")
    val verificationReference: String
) : Parcelable {
    /**
     * The !! makes unparceling throw NullPointerException if the parcel holds a null string at
     * this position, in keeping with the non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(verificationReference)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationData> = object : Parcelable.Creator<VerificationData> {
            override fun createFromParcel(parcel: Parcel): VerificationData {
                return VerificationData(parcel)
            }

            override fun newArray(size: Int): Array<VerificationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
