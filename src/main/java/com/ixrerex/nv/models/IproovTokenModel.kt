/*
 * Holds a token, a URL and a product type, and carries them as JSON text, Android parcels or Java
 * serialization. fromString builds an instance from JSON. writeToParcel and CREATOR must agree on
 * the same three-string order.
 */
package com.ixrerex.nv.models

import android.os.Parcel
import android.os.Parcelable
import com.ixrerex.commons.PersistWith
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@PersistWith("IproovTokenModel")
@Serializable
data class IproovTokenModel(
    val token: String = "",
    val url: String = "",
    val productType: String = "iproov_standard",
) : Parcelable, java.io.Serializable {
    /**
     * Always zero, since only plain strings are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(url)
        dest.writeString(productType)
    }

    companion object {
        fun fromString(string: String): IproovTokenModel {
            /**
             * JSON configuration for the IproovTokenModel
             * - ignore unknown keys
             */
            val jsonConfig = Json { ignoreUnknownKeys = true }
            // Unknown keys are skipped and missing keys take the constructor defaults, so JSON
            // without productType yields "iproov_standard".
            return jsonConfig.decodeFromString(string)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<IproovTokenModel> =
            object : Parcelable.Creator<IproovTokenModel> {
                override fun createFromParcel(parcel: Parcel): IproovTokenModel {
                    // Reads the strings in the order writeToParcel wrote them; a null read throws
                    // on the non-null assertion.
                    return IproovTokenModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<IproovTokenModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
