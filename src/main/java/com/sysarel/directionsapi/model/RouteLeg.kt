/*
 * Parcels a leg as its step count followed by each step's parcel data, and reads back the count
 * and then that many steps.
 */
package com.sysarel.directionsapi.model

import android.os.Parcel
import android.os.Parcelable

data class RouteLeg(
    val steps: List<RouteStep>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(steps.size)
        for (step in steps) {
            // The reader depends on each step reading exactly what it wrote, so that the next step
            // begins at the right parcel position.
            step.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteLeg> {
        override fun createFromParcel(parcel: Parcel): RouteLeg {
            return RouteLeg(List(parcel.readInt()) { RouteStep.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<RouteLeg?> {
            return arrayOfNulls(size)
        }
    }

}
