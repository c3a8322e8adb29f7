/*
 * Describes a promotion code's validity, type, attached plans and optional linked location, and
 * writes the whole tree to a Parcel by nesting the Plan and PromotionCodeLocation layouts inline.
 * Each nullable part except type is preceded by a 0 or 1 presence int. The reader takes the parts
 * in the writer's exact order, so adding or reordering a field needs the same change in both
 * methods.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class PromotionCode(val valid: Boolean? = null,
                         val type: String? = null,
                         val plans: List<Plan>? = null,
                         val linkedLocation: PromotionCodeLocation? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (valid != null) 1 else 0)
        // valid has three states: null writes 0, false writes 1, 0, and true writes 1, 1.
        valid?.let { out.writeInt(if (it) 1 else 0) }
        out.writeString(type)
        out.writeInt(if (plans != null) 1 else 0)
        plans?.let {
            out.writeInt(it.size)
            it.forEach { it.writeToParcel(out, 0) }
        }
        out.writeInt(if (linkedLocation != null) 1 else 0)
        linkedLocation?.writeToParcel(out,0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionCode> = object : Parcelable.Creator<PromotionCode> {
            override fun createFromParcel(source: Parcel): PromotionCode {
                val valid = if (source.readInt() != 0) source.readInt() != 0 else null
                val type : String? = source.readString()
                // A null list writes only 0 and reads back as null, while an empty list writes 1,
                // 0 and reads back as an empty list.
                val plans =  if (source.readInt() != 0) {
                    val plansSize = source.readInt()
                    val plansList = mutableListOf<Plan>()
                    var iterator = plansSize
                    while (iterator != 0) {
                        plansList += Plan.CREATOR.createFromParcel(source)
                        iterator--
                    }
                    plansList
                } else null
                val linkedLocation = if (source.readInt() != 0) PromotionCodeLocation.CREATOR.createFromParcel(source) else null
                return PromotionCode(valid, type, plans, linkedLocation)
            }

            override fun newArray(size: Int): Array<PromotionCode?> = arrayOfNulls(size)
        }
    }
}
