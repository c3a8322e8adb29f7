/*
 * Holds one intersection's coordinate values and parcels them as a count followed by each double,
 * so a list of any length can be written and read back.
 */
package com.sysarel.directionsapi.model

import android.os.Parcel
import android.os.Parcelable

data class RouteIntersection(
    val location: List<Double>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(location.size)
        for (value in location) {
            parcel.writeDouble(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteIntersection> {
        override fun createFromParcel(parcel: Parcel): RouteIntersection {
            // Reads the count first, then exactly that many doubles: [13.4, 52.5] is written as 2,
            // 13.4, 52.5 and rebuilt in the same order.
            return RouteIntersection(List(parcel.readInt()) { parcel.readDouble() })
        }

        override fun newArray(size: Int): Array<RouteIntersection?> {
            return arrayOfNulls(size)
        }
    }
}
