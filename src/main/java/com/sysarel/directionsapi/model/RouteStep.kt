/*
 * Parcels a step as its intersection count, then each intersection's count-prefixed doubles; this
 * is the innermost list in the Directions, Route, RouteLeg and RouteStep nesting.
 */
package com.sysarel.directionsapi.model

import android.os.Parcel
import android.os.Parcelable

data class RouteStep(
    val intersections: List<RouteIntersection>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intersections.size)
        for (intersection in intersections) {
            intersection.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteStep> {
        override fun createFromParcel(parcel: Parcel): RouteStep {
            // A step with two intersections of two values each reads 2, then 2, d, d, then 2, d, d
            // from the parcel.
            return RouteStep(List(parcel.readInt()) { RouteIntersection.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<RouteStep?> {
            return arrayOfNulls(size)
        }
    }
}
