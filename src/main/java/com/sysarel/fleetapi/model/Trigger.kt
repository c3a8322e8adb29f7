/*
 * Writes a trigger and its optional templates to a Parcel, and Creator reads it back in the same
 * field order. It uses the same scheme of int presence flags before nullable values and a count
 * before list elements.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class Trigger(
    val incentiveTriggerId: Int? = null,
    val trigger: String? = null,
    val valueType: String? = null,
    val value: String? = null,
    val templateGroupId: Int? = null,
    val templates: List<Template>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (incentiveTriggerId != null) {
                writeInt(1)
                writeInt(incentiveTriggerId)
            } else {
                writeInt(0)
            }
            writeString(trigger)
            writeString(valueType)
            writeString(value)
            // templateGroupId uses the same encoding as incentiveTriggerId: 1 then the value, or a
            // lone 0, in which case the reader returns null without reading a value.
            if (templateGroupId != null) {
                writeInt(1)
                writeInt(templateGroupId)
            } else {
                writeInt(0)
            }
            if (templates != null) {
                writeInt(1)
                writeInt(templates.size)
                // Inside apply, parcel and this are the same object, so each template is appended
                // to the stream right after the count.
                templates.forEach { it.writeToParcel(parcel, 0) }
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Trigger> {
        override fun createFromParcel(parcel: Parcel): Trigger = Trigger(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let {
                // A zero flag yields null, while a flag of 1 followed by a count of 0 yields an
                // empty list.
                if (it != 0) {
                    mutableListOf<Template>().apply {
                        repeat(parcel.readInt()) {
                            add(Template.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            }
        )

        override fun newArray(size: Int): Array<Trigger?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trigger> = Creator()
    }
}
