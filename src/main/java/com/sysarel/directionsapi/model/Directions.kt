/*
 * Wraps a single Route so it can cross Android Parcel boundaries, adding no data of its own: the
 * parcel holds only the route's bytes.
 */
package com.sysarel.directionsapi.model

import android.os.Parcel
import android.os.Parcelable

data class Directions(
    val route: Route
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker precedes the route, so createFromParcel must read it back from this exact
        // parcel position.
        route.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Directions> {
        override fun createFromParcel(parcel: Parcel): Directions {
            return Directions(Route.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Directions?> {
            return arrayOfNulls(size)
        }
    }

}
