/*
 * Holds an invoice's id, date, total price, currency code and Status, and flattens them to and
 * from an Android Parcel. Nullable non-string fields are written after an int presence flag. The
 * parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class Invoice(
    val invoiceId: Long? = null,
    val invoiceDate: String? = null,
    val totalPrice: String? = null,
    val currencyCode: String? = null,
    val status: Status? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = Creator()
    }

    class Creator : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel) : com.sysarel.fleetapi.model.Invoice {
            return Invoice(parcel)
        }

        override fun newArray(size: Int) : Array<com.sysarel.fleetapi.model.Invoice?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The status is rebuilt from its constant name with valueOf, which throws
     * IllegalArgumentException if the written name matches no Status constant.
     */
    constructor(
        parcel: Parcel
    ) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        status = if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!)
    ) {
    }

    /**
     * Field order is invoiceId, invoiceDate, totalPrice, currencyCode, then status, and the parcel
     * constructor depends on exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val invoiceId = this.invoiceId
        if (invoiceId != null) {
            parcel.writeInt(1)
            parcel.writeLong(invoiceId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(invoiceDate)
        parcel.writeString(totalPrice)
        parcel.writeString(currencyCode)
        // The status is stored by name after a flag of 1, so a parcel with a null status holds a
        // single 0 in its place.
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() : Int {
        return 0
    }
}
