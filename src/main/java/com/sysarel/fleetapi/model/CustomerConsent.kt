/*
 * Carries one customer consent record, with its terms release, template version and language
 * details, so Gson can fill it from JSON and Android components can pass it as a Parcelable. The
 * parcel holds values without names, so writeToParcel and createFromParcel must handle the nine
 * properties in the same order.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerConsent(
        @SerializedName("customerConsentId")
        val id: String? = null,
        val customerConsentCreatedAt: Long? = null,
        val customerConsentLocationId: String? = null,
        val termsReleaseId: String? = null,
        val templateVersionId: String? = null,
        val templateVersionContent: String? = null,
        val templateVersionLanguageCode: String? = null,
        val templateVersionLanguageId: String? = null,
        val frontendUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // A 1 or 0 flag precedes the nullable timestamp, so a null value writes only 0 and no
            // long.
            if (customerConsentCreatedAt != null) {
                writeInt(1)
                writeLong(customerConsentCreatedAt)
            } else {
                writeInt(0)
            }
            writeString(customerConsentLocationId)
            writeString(termsReleaseId)
            writeString(templateVersionId)
            writeString(templateVersionContent)
            writeString(templateVersionLanguageCode)
            writeString(templateVersionLanguageId)
            writeString(frontendUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomerConsent> {
        override fun createFromParcel(parcel: Parcel): CustomerConsent {
            return with(parcel) {
                // Arguments are positional and follow the write order: id, then flag and
                // timestamp, then seven strings. A flag of 0 gives null without reading a long,
                // which keeps the strings that follow aligned.
                CustomerConsent(
                        readString(),
                        if (readInt() == 0) null else readLong(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString())
            }
        }

        override fun newArray(size: Int): Array<CustomerConsent?> {
            return arrayOfNulls(size)
        }
    }
}
