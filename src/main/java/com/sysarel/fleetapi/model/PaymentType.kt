/*
 * Names a payment type by id and flattens it into an Android Parcel; PaymentGateway's parcel code
 * also nests it.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentType(
        val paymentTypeId: Long? = null,
        val name: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentType> {
            override fun createFromParcel(source: Parcel): PaymentType =
                PaymentType(source)

            override fun newArray(size: Int): Array<PaymentType?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads a presence flag, then the id only when the flag is non-zero, then the name, matching
     * writeToParcel.
     */
    private constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // An id of 0 still writes flag 1 and then 0, so it stays distinct from null.
            if (paymentTypeId == null) writeInt(0) else {
                writeInt(1)
                writeLong(paymentTypeId)
            }
            writeString(name)
        }
    }

}
