/*
 * Flattens a territory record, with its polygons, optional triggers and inherited error fields,
 * into an Android Parcel and rebuilds it through the nested Creator. writeToParcel and
 * createFromParcel must walk the fields in the same order, because a Parcel carries no field
 * names. Nullable values are preceded by an int presence flag, lists by their element count, and
 * each element uses its own type's parcel code.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.sysarel.fleetapi.model.base.DefaultV3ErrorResponse

data class Territory(
    val territoryId: Int? = null,
    val title: String? = null,
    var polygons: List<Polygon> = emptyList(),
    val type: TerritoryType? = null,
    val headline: String? = null,
    val descShort: String? = null,
    val descLong: String? = null,
    val color: String? = null,
    val triggers: List<Trigger>? = null,
    val iconUrl: String? = null,
    override val code: Int? = null,
    override val error: String? = null,
    override val key: String? = null,
) : DefaultV3ErrorResponse(code, error, key), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null Int costs one int (0) and a set one costs two, so a territoryId of 5 is
            // written as 1 then 5.
            if (territoryId != null) {
                writeInt(1)
                writeInt(territoryId)
            } else {
                writeInt(0)
            }
            writeString(title)
            // The count is written even when it is zero, so an empty polygon list reads back as an
            // empty list.
            writeInt(polygons.size)
            polygons.forEach { it.writeToParcel(this, 0) }
            if (type != null) {
                writeInt(1)
                // The enum travels by its name, and the reader resolves it with enumValueOf, which
                // throws if the name matches no TerritoryType constant.
                writeString(type.name)
            } else {
                writeInt(0)
            }
            writeString(headline)
            writeString(descShort)
            writeString(descLong)
            writeString(color)
            // Unlike polygons, triggers gets a flag before its count, so null and empty lists stay
            // distinct after the round trip.
            if (triggers != null) {
                writeInt(1)
                writeInt(triggers.size)
                triggers.forEach { it.writeToParcel(this, 0) }
            } else {
                writeInt(0)
            }
            writeString(iconUrl)
            if (code != null) {
                writeInt(1)
                writeInt(code)
            } else {
                writeInt(0)
            }
            writeString(error)
            writeString(key)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Territory> {
        /**
         * Arguments are read by position in the writer's order, so changing a field on one side
         * only would shift every later read.
         */
        override fun createFromParcel(parcel: Parcel): Territory = Territory(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            mutableListOf<Polygon>().apply {
                repeat(parcel.readInt()) {
                    add(Polygon.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt().let { if (it != 0) enumValueOf<TerritoryType>(parcel.readString()!!) else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                if (it != 0) {
                    mutableListOf<Trigger>().apply {
                        repeat(parcel.readInt()) {
                            add(Trigger.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Territory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Territory> = Creator()
    }
}
