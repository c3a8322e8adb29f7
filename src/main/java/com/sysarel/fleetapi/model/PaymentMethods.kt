/*
 * Holds a customer's stored payment method and copies part of it through an Android Parcel.
 * writeToParcel and the private parcel constructor must agree on field order. Each nullable number
 * is preceded by a 0/1 presence flag, and strings are written directly. The last four fields are
 * never written, so they come back null after a round trip.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethods(
        val id: Int? = null,
        val customerId: Long? = null,
        val name: String? = null,
        val title: String? = null,
        val gatewayId: Int? = null,
        val isDefault: Int? = null,
        val paymentType: Int? = null,
        val token: String? = null,
        // Sent when a card is added (PaymentButton): its label, the gateway's type, the payment
        // token's kind and the gateway's id for the card. Not kept in a parcel.
        val cardName: String? = null,
        val gatewayTypeId: Int? = null,
        val paymentToken: Int? = null,
        val profile: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethods> {
            override fun createFromParcel(source: Parcel): PaymentMethods =
                    PaymentMethods(source)

            override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in the order writeToParcel writes, reading a value only when its flag is non-zero. For
     * example, a null gatewayId writes only 0 and reads back as null without using up a value.
     */
    private constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            if (customerId == null) writeInt(0) else {
                writeInt(1)
                writeLong(customerId)
            }
            // Strings need no flag because writeString records null by itself.
            writeString(name)
            writeString(title)
            if (gatewayId == null) writeInt(0) else {
                writeInt(1)
                writeInt(gatewayId)
            }
            if (isDefault == null) writeInt(0) else {
                writeInt(1)
                writeInt(isDefault)
            }
            if (paymentType == null) writeInt(0) else {
                writeInt(1)
                writeInt(paymentType)
            }
            writeString(token)
        }
    }
}
