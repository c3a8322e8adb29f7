/*
 * Carries a user profile, together with the error fields of a v3 error response, and flattens it
 * into an Android Parcel so it can pass between components. writeToParcel writes the fields in a
 * fixed order, and the private Parcel constructor reads them back in that same order through
 * CREATOR. Nullable numbers and booleans use a presence flag followed by the value. Each list is
 * stored as a count followed by its items, with each item written and read by that item's own
 * Parcelable code. Adding, removing or reordering a field means changing both sides in the same
 * position.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.sysarel.fleetapi.model.base.DefaultV3ErrorResponse

/**
 * Every property defaults to null or to an empty list, so a partial server payload still builds an
 * object. The code, error and key values are passed up to DefaultV3ErrorResponse.
 */
data class User(
        val userId: Int? = null,
        val userReference: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val tariff: Int? = null,
        val reservationId: Int? = null,
        val email: String? = null,
        val locationId: String? = null,
        val bonusMeters: Int? = null,
        val isActive: Boolean? = null,
        val isBlocked: Boolean? = null,
        val blockReason: Int? = null,
        val blockReasonDescription: String? = null,
        val isDriverLicenceVerified: Boolean? = null,
        val currentTime: Int? = null,
        val languageId: String? = null,
        val pin: String? = null,
        val verificationStates: String? = null,
        val paymentAuthorizationRequired: Boolean? = null,
        val paymentAuthorizationUrl: String? = null,
        val vehicleCountActive: Int? = null,
        val accessToken: String? = null,
        val referralCode: String? = null,
        val street: String? = null,
        val houseNumber: String? = null,
        val zipCode: String? = null,
        val city: String? = null,
        val mobilePhone: String? = null,
        val addresses: List<Address> = emptyList(),
        val paymentMethods: List<PaymentMethods> = emptyList(),
        val customerConsents: List<CustomerConsent> = emptyList(),
        override val code: Int? = null,
        override val error: String? = null,
        override val key: String? = null) : DefaultV3ErrorResponse(code, error, key), Parcelable {

    /**
     * Constructor to support Android Parcelable
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { count ->
                ArrayList<Address>(count).apply {
                    // The count read here is the list size that writeToParcel wrote just before
                    // the items. Reading exactly that many keeps the parcel position lined up for
                    // the payment methods that follow.
                    repeat(count) {
                        add(Address.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { count ->
                ArrayList<PaymentMethods>(count).apply {
                    // This list is read only after all addresses have been consumed, which matches
                    // the write order of addresses, then payment methods, then consents.
                    repeat(count) {
                        add(PaymentMethods.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { count ->
                ArrayList<CustomerConsent>(count).apply {
                    // The consents are the last list. The parcel position then moves on to the
                    // presence flag for code.
                    repeat(count) {
                        add(CustomerConsent.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString()
    )

    // A value of 0 reports that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int = 0

    // Each field is written in exactly the order the Parcel constructor reads it. Strings go
    // through writeString, which can store null directly, so they need no presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The also block returns its non-null receiver, so the elvis branch runs only when userId
        // is null. For example, 42 writes 1 then 42, while null writes just 0 and the reader
        // returns null without reading a second int.
        userId?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        writeString(userReference)
        writeString(firstName)
        writeString(lastName)
        tariff?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        reservationId?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        writeString(email)
        writeString(locationId)
        bonusMeters?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        // Booleans become a flag followed by 1 or 0. For example, false writes 1 then 0, and the
        // reader turns that back into false with 0 != 0.
        isActive?.also { writeInt(1); writeInt(if (it) 1 else 0) } ?: kotlin.run { writeInt(0) }
        isBlocked?.also { writeInt(1); writeInt(if (it) 1 else 0) } ?: kotlin.run { writeInt(0) }
        blockReason?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        writeString(blockReasonDescription)
        isDriverLicenceVerified?.also { writeInt(1); writeInt(if (it) 1 else 0) } ?: kotlin.run { writeInt(0) }
        currentTime?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        writeString(languageId)
        writeString(pin)
        writeString(verificationStates)
        paymentAuthorizationRequired?.also { writeInt(1); writeInt(if (it) 1 else 0) } ?: kotlin.run { writeInt(0) }
        writeString(paymentAuthorizationUrl)
        vehicleCountActive?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        writeString(accessToken)
        writeString(referralCode)
        writeString(street)
        writeString(houseNumber)
        writeString(zipCode)
        writeString(city)
        writeString(mobilePhone)
        // The size is written first so the reader knows how many Address items to create. An empty
        // list writes only 0.
        writeInt(addresses.size)
        addresses.forEach { address ->
            address.writeToParcel(parcel, 0)
        }
        writeInt(paymentMethods.size)
        paymentMethods.forEach { payments ->
            payments.writeToParcel(parcel, 0)
        }
        writeInt(customerConsents.size)
        customerConsents.forEach { consent ->
            consent.writeToParcel(parcel, 0)
        }
        // The inherited error code uses the same flag scheme as the profile integers. The error
        // and key strings follow it.
        code?.also { writeInt(1); writeInt(it) } ?: kotlin.run { writeInt(0) }
        writeString(error)
        writeString(key)
    }

    /**
     * Creator to support Android Parcelable
     */
    class Creator : Parcelable.Creator<User> {
        /**
         * Delegates to the private constructor, which must consume the parcel in write order.
         */
        override fun createFromParcel(parcel: Parcel) = User(parcel)

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
