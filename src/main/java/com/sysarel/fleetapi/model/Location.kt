/*
 * Holds a location with its address, contact details, coordinates and terms, plus code, error and
 * key passed up to DefaultV3ErrorResponse, and makes it Parcelable. writeToParcel writes the
 * fields in a fixed order and createFromParcel reads them back in that same order, so both must
 * change together. Nullable Ints use a 1/0 presence flag. The terms list is written as a count
 * followed by each LatestTerms in its own parcel format.
 */
package com.sysarel.fleetapi.model

import android.os.Parcel
import android.os.Parcelable
import com.sysarel.fleetapi.model.base.DefaultV3ErrorResponse

data class Location(
    val locationId: Int,
    val address: String,
    val city: String,
    val title: String,
    val zipCode: String,
    val description: String? = null,
    val imageURL: String? = null,
    val type: String? = null,
    val supportPhoneNumber: String? = null,
    val supportMail: String? = null,
    val acceptTermsRequired: Int? = null,
    val isDefault: Int? = null,
    val showInLocationSelector: Int? = null,
    val lat: Double,
    val lon: Double,
    val latestTerms: List<LatestTerms> = listOf(),
    override val code: Int? = null,
    override val error: String? = null,
    override val key: String? = null,
) : DefaultV3ErrorResponse(code, error, key), Parcelable {

    companion object CREATOR : Parcelable.Creator<Location> {
        /**
         * The five non-null strings are read with !!, so a Parcel holding null in those slots
         * throws here. writeToParcel never writes null there, since those properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Location = Location(
            locationId = parcel.readInt(),
            address = parcel.readString()!!,
            city = parcel.readString()!!,
            title = parcel.readString()!!,
            zipCode = parcel.readString()!!,
            description = parcel.readString(),
            imageURL = parcel.readString(),
            type = parcel.readString(),
            supportPhoneNumber = parcel.readString(),
            supportMail = parcel.readString(),
            acceptTermsRequired = if (parcel.readInt() != 0) parcel.readInt() else null,
            isDefault = if (parcel.readInt() != 0) parcel.readInt() else null,
            showInLocationSelector = if (parcel.readInt() != 0) parcel.readInt() else null,
            lat = parcel.readDouble(),
            lon = parcel.readDouble(),
            latestTerms = mutableListOf<LatestTerms>().apply {
                // This is the count written by writeToParcel; with 0 the range 1..0 is empty and
                // no terms are read.
                val size = parcel.readInt()
                for (i in 1..size) {
                    // Each call consumes exactly the fields that one LatestTerms.writeToParcel
                    // wrote, leaving the parcel at the next term.
                    add(LatestTerms.createFromParcel(parcel))
                }

            },
            code = if (parcel.readInt() != 0) parcel.readInt() else null,
            error = parcel.readString(),
            key = parcel.readString()
        )

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(title)
        parcel.writeString(zipCode)
        parcel.writeString(description)
        parcel.writeString(imageURL)
        parcel.writeString(type)
        parcel.writeString(supportPhoneNumber)
        parcel.writeString(supportMail)
        acceptTermsRequired?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        isDefault?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        showInLocationSelector?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        // For two terms this writes 2, then each term's fields in turn.
        parcel.apply {
            writeInt(latestTerms.size)
            latestTerms.forEach { it.writeToParcel(this, 0) }
        }
        code?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(error)
        parcel.writeString(key)
    }


}
