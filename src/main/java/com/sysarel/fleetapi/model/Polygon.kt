/*
 * Holds a polygon's optional id, a cutout flag and its ordered coordinates, and packs them into a
 * Parcel, passing each coordinate to PolygonCoordinate's own layout. The reader follows the writer
 * step for step: a presence flag and the id, cutout as 0 or 1, the coordinate count, then that
 * many coordinates.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable

data class Polygon(val polygonId: Int? = null,
                   val isCutout: Boolean = false,
                   val coordinates: List<PolygonCoordinate> = listOf()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (polygonId != null) 1 else 0)
        polygonId?.let {
            out.writeInt(it)
        }
        out.writeInt(if (isCutout) 1 else 0)
        // The count tells the reader how many coordinate records follow. For example, id null,
        // cutout true and two points write 0, 1, 2, then both points.
        out.writeInt(coordinates.size)
        coordinates.forEach { it.writeToParcel(out, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Polygon> = object : Parcelable.Creator<Polygon> {
            override fun createFromParcel(source: Parcel): Polygon {
                val polygonId = if (source.readInt() != 0) source.readInt() else null
                val isCutout: Boolean = source.readInt() != 0
                val coordinatesSize = source.readInt()
                val coordinates = mutableListOf<PolygonCoordinate>()
                var iterator = coordinatesSize
                while (iterator != 0) {
                    coordinates += PolygonCoordinate.CREATOR.createFromParcel(source)
                    iterator--
                }

                return Polygon(polygonId, isCutout, coordinates)
            }

            override fun newArray(size: Int): Array<Polygon?> = arrayOfNulls(size)
        }
    }
}
