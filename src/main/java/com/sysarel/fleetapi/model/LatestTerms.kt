/*
 * Holds one terms-release record whose fields are all optional, and makes it Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order: three
 * strings, then four numbers, each after an Int presence flag. A change on one side only makes
 * reads drift onto the wrong values.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class LatestTerms(
    val templateLanguageCode: String? = null,
    val frontendUrl: String? = null,
    val content: String? = null,
    val templateVersionId: Int? = null,
    val templateLanguageId: Int? = null,
    val templateVersionCreatedAt: Long? = null,
    val termsReleaseId: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LatestTerms> {
        /**
         * Reads the flag before the value; a flag of 0 means no value follows, so nothing more is
         * consumed and the field stays null.
         */
        override fun createFromParcel(parcel: Parcel): LatestTerms = LatestTerms(
            templateLanguageCode = parcel.readString(),
            frontendUrl = parcel.readString(),
            content = parcel.readString(),
            templateVersionId = if (parcel.readInt() != 0) parcel.readInt() else null,
            templateLanguageId = if (parcel.readInt() != 0) parcel.readInt() else null,
            templateVersionCreatedAt = if (parcel.readInt() != 0) parcel.readLong() else null,
            termsReleaseId = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<LatestTerms?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateLanguageCode)
        parcel.writeString(frontendUrl)
        parcel.writeString(content)
        // For templateVersionId = 5 this writes 1 then 5; for null it writes only 0.
        templateVersionId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        templateLanguageId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The flag is an Int but the value is a Long, so createFromParcel must use readLong here
        // to stay aligned.
        templateVersionCreatedAt?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        termsReleaseId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }
}
