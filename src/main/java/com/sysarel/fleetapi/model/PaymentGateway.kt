/*
 * Describes a payment gateway with its optional credentials and payment types, and flattens it
 * into an Android Parcel and back. writeToParcel writes the fields in a fixed order, and CREATOR
 * reads them back in that same order, so the two must change together. The type list is nested by
 * handing each element to PaymentType's own parcel code.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentGateway(
    val id: Long,
    val name: String,
    val apiKey: String? = null,
    val accessCode: String? = null,
    val merchantIdentifier: String? = null,
    val shaRequestPhrase: String? = null,
    val paymentTypes: List<PaymentType>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentGateway> {
            override fun createFromParcel(parcel: Parcel): PaymentGateway {
                return PaymentGateway(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    apiKey = parcel.readString(),
                    accessCode = parcel.readString(),
                    merchantIdentifier = parcel.readString(),
                    shaRequestPhrase = parcel.readString(),
                    paymentTypes = if (parcel.readInt() != 0) {
                        // A flag of 1 means a count follows, then that many PaymentType entries;
                        // for example, flag 1 and count 2 read two entries.
                        val size = parcel.readInt()
                        ArrayList<PaymentType>(size).apply {
                            repeat(size) { add(PaymentType.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<PaymentGateway?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(apiKey)
        parcel.writeString(accessCode)
        parcel.writeString(merchantIdentifier)
        parcel.writeString(shaRequestPhrase)
        // The flag tells a null list (0) apart from an empty one (1, then a count of 0).
        if (paymentTypes != null) {
            parcel.writeInt(1)
            parcel.writeInt(paymentTypes.size)
            for (type in paymentTypes) {
                type.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
