/*
 * Stores one polygon vertex as an optional index, latitude and longitude, and round-trips it
 * through a Parcel. It writes a presence flag before each field and writes the value only when it
 * is present.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class PolygonCoordinate(val index: Int? = null,
                             val lat: Double? = null,
                             val lon: Double? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (index != null) 1 else 0)
        index?.let {
            out.writeInt(it)
        }
        out.writeInt(if (lat != null) 1 else 0)
        lat?.let {
            out.writeDouble(it)
        }
        out.writeInt(if (lon != null) 1 else 0)
        lon?.let {
            out.writeDouble(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolygonCoordinate> = object : Parcelable.Creator<PolygonCoordinate> {
            // Arguments are evaluated left to right, matching the write order, so a null field
            // uses up just its one flag int. For example, index 3, lat null and lon 12.5 are read
            // back from 1, 3, 0, 1, 12.5.
            override fun createFromParcel(source: Parcel) = PolygonCoordinate(
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readDouble() else null,
                    if (source.readInt() != 0) source.readDouble() else null)

            override fun newArray(size: Int): Array<PolygonCoordinate?> = arrayOfNulls(size)
        }
    }
}
