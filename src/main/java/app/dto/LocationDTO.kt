/*
 * Read-only wrapper over a fleet-api Location that forwards most fields and turns its integer
 * flags into Booleans and its coordinates into a map LatLng.
 */
package app.dto

import com.google.android.gms.maps.model.LatLng
import com.sysarel.fleetapi.model.LatestTerms
import com.sysarel.fleetapi.model.Location

class LocationDTO(private val location: Location) {

    val locationId: Int
        get() = location.locationId

    val address: String?
        get() = location.address

    val city: String?
        get() = location.city

    val title: String?
        get() = location.title

    val zipCode: String?
        get() = location.zipCode

    val description: String?
        get() = location.description

    val imageURL: String?
        get() = location.imageURL

    val type: String?
        get() = location.type

    val supportPhoneNumber: String?
        get() = location.supportPhoneNumber

    val supportMail: String?
        get() = location.supportMail

    /**
     * Only the value 1 is true, so 2 reads as false here.
     */
    val acceptTermsRequired: Boolean
        get() = this.location.acceptTermsRequired == 1

    /**
     * Unlike the other flags, any non-zero value is true, so 2 shows the location.
     */
    val showInLocationSelector: Boolean
        get() = this.location.showInLocationSelector != 0

    val isDefault: Boolean
        get() = this.location.isDefault == 1

    /**
     * Each access builds a new LatLng from lat and lon.
     */
    val position: LatLng
        get() = LatLng(location.lat, location.lon)

    val latestTerms: List<LatestTerms>
        get() = location.latestTerms

    /**
     * Returns the first terms entry whose language code matches exactly, case included, or null
     * when none does.
     */
    fun getLatestTermsForLangCode(langCode: String): LatestTerms? {
        latestTerms.forEach { latestTerms ->
            if (latestTerms.templateLanguageCode == langCode) {
                return latestTerms
            }
        }
        return null
    }
}
