/*
 * Carries a reservation id and success flag for a helmet check, plus the code, error and key
 * inherited from DefaultV3ErrorResponse, and can be passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel keep the same field order, and CREATOR
 * sends incoming parcels to that constructor.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.sysarel.fleetapi.model.base.DefaultV3ErrorResponse

data class HelmetCheckResponse(
    val reservationId: Long? = null,
    val success: Boolean? = null,
    override val code: Int? = null,
    override val error: String? = null,
    override val key: String? = null
) : DefaultV3ErrorResponse(code, error, key), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelmetCheckResponse> = Creator()
    }

    class Creator : Parcelable.Creator<HelmetCheckResponse> {
        override fun createFromParcel(parcel: Parcel) : HelmetCheckResponse {
            return HelmetCheckResponse(parcel)
        }

        override fun newArray(size: Int) : Array<HelmetCheckResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each nullable primitive is preceded by an int presence flag, where 0 means null and anything
     * else means a value follows. Both readInt calls in an argument run in order, so the flag is
     * always consumed before the value.
     */
    constructor(
        parcel: Parcel
    ) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes reservationId, success, code, error and key, matching the read order exactly. For
     * example, success = false writes 1 then 0, while success = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val reservationId = this.reservationId
        if (reservationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(reservationId)
        } else {
            parcel.writeInt(0)
        }
        val success = this.success
        if (success != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The local val gives a smart cast to Int, because the overriding property cannot be
        // smart-cast directly.
        val code = this.code
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        // The strings need no presence flag, because writeString and readString carry null
        // themselves.
        parcel.writeString(error)
        parcel.writeString(key)
    }

    override fun describeContents() : Int {
        return 0
    }
}
