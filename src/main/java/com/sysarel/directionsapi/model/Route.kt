/*
 * Parcels a route as a leg count followed by each leg's own parcel data, and rebuilds it by
 * reading that count and then that many legs.
 */
package com.sysarel.directionsapi.model

import android.os.Parcel
import android.os.Parcelable

data class Route(
    val legs: List<RouteLeg>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(legs.size)
        for (leg in legs) {
            leg.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Route> {
        override fun createFromParcel(parcel: Parcel): Route {
            // List calls the lambda once per index in order, so legs come back in write order; a
            // count of zero gives an empty route.
            return Route(List(parcel.readInt()) { RouteLeg.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<Route?> {
            return arrayOfNulls(size)
        }
    }

}
