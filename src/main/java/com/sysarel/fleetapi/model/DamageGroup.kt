/*
 * Describes one damage group with an optional id, title and icon URL, as a Parcelable. The id is
 * written behind a presence flag, followed by the two strings, and all three are read back in that
 * order.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class DamageGroup(
        val damageGroupId: Long? = null,
        val damageGroupTitle: String? = null,
        val damageGroupIconURL: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // For example, id 7 writes 1 then 7, while null writes only 0, which the creator turns
            // back into null.
            if (damageGroupId != null) {
                writeInt(1)
                writeLong(damageGroupId)
            } else {
                writeInt(0)
            }
            writeString(damageGroupTitle)
            writeString(damageGroupIconURL)
        }
    }

    companion object CREATOR : Parcelable.Creator<DamageGroup> {
        override fun createFromParcel(parcel: Parcel): DamageGroup {
            return with(parcel) {
                DamageGroup(
                        if (readInt() == 0) null else readLong(),
                        readString(),
                        readString())
            }
        }

        override fun newArray(size: Int): Array<DamageGroup?> {
            return arrayOfNulls(size)
        }
    }
}
