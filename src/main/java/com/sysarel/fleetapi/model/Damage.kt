/*
 * Holds one damage entry with an optional id and description, as a Parcelable whose write and read
 * sides keep the same field order.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class Damage(
        val damageId: Long? = null,
        val damageDescription: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 1 flag goes before the id, and a null id writes only 0, so createFromParcel reads
            // no long when it sees 0.
            if (damageId != null) {
                writeInt(1)
                writeLong(damageId)
            } else {
                writeInt(0)
            }
            writeString(damageDescription)
        }
    }

    companion object CREATOR : Parcelable.Creator<Damage> {
        override fun createFromParcel(parcel: Parcel): Damage {
            return with(parcel) {
                Damage(
                        if (readInt() == 0) null else readLong(),
                        readString())
            }
        }

        override fun newArray(size: Int): Array<Damage?> {
            return arrayOfNulls(size)
        }
    }
}
