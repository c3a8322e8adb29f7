/*
 * Holds a plan's id, title, description and its fee, credit and discount values as strings, and
 * flattens them to and from an Android Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class Plan(val planId: Int? = null,
                val planTitle: String? = null,
                var planDescription: String? = null,
                val nonrecurringFee: String? = null,
                val bonusCredit: String? = null,
                val discountPercentage: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A missing id is written as a single 0 flag, a present one as flag 1 followed by the id
        if (planId != null) out.writeInt(1)
        out.writeInt(planId ?: 0)
        out.writeString(planTitle)
        out.writeString(planDescription)
        out.writeString(nonrecurringFee)
        out.writeString(bonusCredit)
        out.writeString(discountPercentage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = object : Parcelable.Creator<Plan> {
            // The flag is read first, and the id is read only when the flag is nonzero. A written
            // pair 1, 7 gives planId 7, and a lone 0 gives null.
            override fun createFromParcel(source: Parcel): Plan =
                    Plan(
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())

            override fun newArray(size: Int): Array<Plan?> = arrayOfNulls(size)
        }
    }
}
