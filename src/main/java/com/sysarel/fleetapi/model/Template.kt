/*
 * Carries a trigger text across a Parcel. Writing and reading must follow one order: a flag int
 * for languageId (1 then the id, or 0 alone), then content. Any nonzero flag makes
 * createFromParcel read the next int as the id.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The text of a trigger in one language; languageId gets a presence flag, content is a nullable
 * string.
 */
data class Template(
    val languageId: Int? = null,
    val content: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (languageId != null) {
                writeInt(1)
                writeInt(languageId)
            } else {
                writeInt(0)
            }
            writeString(content)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Template> {
        override fun createFromParcel(parcel: Parcel): Template = Template(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the Creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Template> = Creator()
    }
}
