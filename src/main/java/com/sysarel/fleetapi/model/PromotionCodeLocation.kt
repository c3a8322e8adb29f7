/*
 * Wraps a single non-null location id and stores it in a Parcel as one int.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class PromotionCodeLocation(val locationId: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // There is no presence flag here, because PromotionCode writes one before calling this
        // method.
        out.writeInt(locationId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionCodeLocation> = object : Parcelable.Creator<PromotionCodeLocation> {
            override fun createFromParcel(source: Parcel): PromotionCodeLocation =
                    PromotionCodeLocation(source.readInt())

            override fun newArray(size: Int): Array<PromotionCodeLocation?> = arrayOfNulls(size)
        }
    }
}
