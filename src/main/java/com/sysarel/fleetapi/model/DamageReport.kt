/*
 * Bundles a damage report that links customer, damage group, vehicle and reservation ids with a
 * description, as a Parcelable. Each nullable number is written as a 1 or 0 flag, followed by the
 * value only when it is present. createFromParcel reads the flags and values in exactly this
 * order, so adding or reordering a property needs the same change on both sides.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class DamageReport(
        val damageReportId: Long? = null,
        val customerId: Long? = null,
        val damageDescription: String? = null,
        val damageGroupId: Int? = null,
        val vehicleId: Long? = null,
        val reservationId: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (damageReportId != null) {
                writeInt(1)
                writeLong(damageReportId)
            } else {
                writeInt(0)
            }
            if (customerId != null) {
                writeInt(1)
                writeLong(customerId)
            } else {
                writeInt(0)
            }
            writeString(damageDescription)
            // damageGroupId is an Int, so after its flag it is written with writeInt and read back
            // with readInt rather than as a long.
            if (damageGroupId != null) {
                writeInt(1)
                writeInt(damageGroupId)
            } else {
                writeInt(0)
            }
            if (vehicleId != null) {
                writeInt(1)
                writeLong(vehicleId)
            } else {
                writeInt(0)
            }
            if (reservationId != null) {
                writeInt(1)
                writeLong(reservationId)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DamageReport> {
        override fun createFromParcel(parcel: Parcel): DamageReport {
            return with(parcel) {
                // Each flag decides whether a value follows. With a null customerId the parcel
                // holds 1, the report id, 0, then the description, so the reader moves straight to
                // the description.
                DamageReport(
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readLong(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readLong())
            }
        }

        override fun newArray(size: Int): Array<DamageReport?> {
            return arrayOfNulls(size)
        }
    }
}
