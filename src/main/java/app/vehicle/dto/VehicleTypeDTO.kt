/*
 * Adapts a nullable VehicleType to the VehicleTypeBase interface by reading its title and image
 * URLs. getImageUrl maps each image kind to one URL field. The energy methods turn a charge level
 * into one of four marker images.
 */
package app.vehicle.dto

import app.vehicle.VehicleTypeBase
import app.vehicle.VehicleTypeBase.ImageType
import app.vehicle.VehicleTypeBase.ImageType.*

import com.sysarel.fleetapi.model.VehicleType

/**
 * When vehicleType is null, every getter returns null instead of failing. The exception is
 * getImageUrl, which still throws for a null or unmatched type.
 */
class VehicleTypeDTO (val vehicleType: VehicleType? = null): VehicleTypeBase {

    override fun getTitle(): String? {
        return vehicleType?.title
    }

    /**
     * DETAIL and NEAR_BY share the detail view image. A null type falls through to the else branch
     * and throws.
     */
    override fun getImageUrl(type: ImageType?): String? {
        return when(type) {
            ICON -> vehicleType?.iconImageURL
            DETAIL, NEAR_BY -> vehicleType?.detailViewImageURL
            BRANDING -> vehicleType?.brandingImageURL
            MARKER_BACKGROUND_DEFAULT -> vehicleType?.defaultMarkerImageUrl
            MARKER_BACKGROUND_ACTIVE -> vehicleType?.activeMarkerImageUrl
            MARKER_BACKGROUND_CLUSTER -> vehicleType?.clusterMarkerImageUrl
            else -> throw IllegalArgumentException("Type: %s not recognized!".format(type))
        }
    }

    override fun getMarkerEnergyLevelIndicatorSteps(): Int {
        return MAX_ENERGY_LEVEL_STEPS
    }

    override fun getMarkerEnergyLevelIndicatorUrl(energy: Float): String? {
        // calculate energy interval, minimum is 1 and maximum is STEPS
        val steps = markerEnergyLevelIndicatorSteps.toDouble()
        // interval = max(1, min(4, ceil(4 × energy))). For example, 0.3 gives ceil(1.2) = 2, which
        // selects the half-full image. 0 and negative values clamp to 1. 1.5 gives 6, which clamps
        // to 4 (full).
        val interval = 1.0.coerceAtLeast(steps.coerceAtMost(Math.ceil(steps * energy))).toInt()

        return when(interval) {
            ENERGY_LEVEL_QUARTER_FULL -> vehicleType?.quarterFullMarkerImageUrl
            ENERGY_LEVEL_HALF_FULL -> vehicleType?.halfFullMarkerImageUrl
            ENERGY_LEVEL_TWO_QUARTER_FULL -> vehicleType?.twoQuartersFullMarkerImageUrl
            ENERGY_LEVEL_FULL -> vehicleType?.fullMarkerImageUrl
            else -> throw IllegalArgumentException("Power level: %f out of bounds!".format(energy))
        }
    }

    companion object {
        const val MAX_ENERGY = 1.0
        const val MAX_ENERGY_LEVEL_STEPS = 4
        const val ENERGY_LEVEL_QUARTER_FULL = 1
        const val ENERGY_LEVEL_HALF_FULL = 2
        const val ENERGY_LEVEL_TWO_QUARTER_FULL = 3
        const val ENERGY_LEVEL_FULL = 4
    }
}
