/*
 * Describes a vehicle category as Gson-deserialized data and lets Android pass it between
 * components as a Parcelable. Several JSON keys map onto differently named properties through
 * @SerializedName. The Parcel constructor and writeToParcel must stay mirror images. writeToParcel
 * emits fields in declaration order, with an int presence flag before each nullable non-string
 * value, and the constructor reads them back in the same sequence. The CREATOR companion is the
 * entry point Android uses to rebuild instances.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class VehicleType(
    val vehicleTypeId: Long? = null,
    val isDefault: Int? = null,
    val title: String? = null,
    val color: String? = null,
    val model: String? = null,
    val driverLicenceClass: String? = null,
    val pinNormalImageURL: String? = null,
    val pinActiveImageURL: String? = null,
    val nearByListImageURL: String? = null,
    val detailViewImageURL: String? = null,
    val brandingImageURL: String? = null,
    val iconImageURL: String? = null,
    @SerializedName("markerBackgroundImageDefaultURL")
    val defaultMarkerImageUrl: String? = null,
    @SerializedName("markerBackgroundImageActiveURL")
    val activeMarkerImageUrl: String? = null,
    @SerializedName("markerBackgroundImageClusterURL")
    val clusterMarkerImageUrl: String? = null,
    @SerializedName("markerEnergyLevelIndicator25URL")
    val quarterFullMarkerImageUrl: String? = null,
    @SerializedName("markerEnergyLevelIndicator50URL")
    val halfFullMarkerImageUrl: String? = null,
    @SerializedName("markerEnergyLevelIndicator75URL")
    val twoQuartersFullMarkerImageUrl: String? = null,
    @SerializedName("markerEnergyLevelIndicator100URL")
    val fullMarkerImageUrl: String? = null,
    val damageGroups: List<DamageGroup>? = null
) : Parcelable {

    /**
     * Reads values strictly in the order writeToParcel wrote them, so adding, removing or
     * reordering a property in only one of the two corrupts every later field. A flag of 0 yields
     * null, and any other flag means the value follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ArrayList<DamageGroup>().apply {
            // Example: a list of two groups is written as 1, 2, then both groups, so this loop
            // runs twice. An empty list is written as 1, 0 and comes back as an empty list rather
            // than null.
            var i = parcel.readInt()
            while (i != 0) {
                add(DamageGroup.CREATOR.createFromParcel(parcel))
                i--
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading int separates null from a real value, so a null id stays null instead of
        // turning into 0.
        vehicleTypeId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        isDefault?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(title)
        parcel.writeString(color)
        parcel.writeString(model)
        parcel.writeString(driverLicenceClass)
        parcel.writeString(pinNormalImageURL)
        parcel.writeString(pinActiveImageURL)
        parcel.writeString(nearByListImageURL)
        parcel.writeString(detailViewImageURL)
        parcel.writeString(brandingImageURL)
        parcel.writeString(iconImageURL)
        parcel.writeString(defaultMarkerImageUrl)
        parcel.writeString(activeMarkerImageUrl)
        parcel.writeString(clusterMarkerImageUrl)
        parcel.writeString(quarterFullMarkerImageUrl)
        parcel.writeString(halfFullMarkerImageUrl)
        parcel.writeString(twoQuartersFullMarkerImageUrl)
        parcel.writeString(fullMarkerImageUrl)
        // Each group writes itself with flags 0, and DamageGroup.CREATOR must read it back in the
        // same layout.
        damageGroups?.let { damageGroups ->
            parcel.writeInt(1)
            parcel.writeInt(damageGroups.size)
            for (damageGroup in damageGroups) {
                damageGroup.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleType> = object : Parcelable.Creator<VehicleType> {
            override fun createFromParcel(parcel: Parcel): VehicleType {
                return VehicleType(parcel)
            }

            override fun newArray(size: Int): Array<VehicleType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
