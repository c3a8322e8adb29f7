/*
 * Collects boolean and integer resource values into one map keyed by strings, so callers read
 * these settings by name instead of by resource id.
 */
package app.common

import android.content.Context
import app.R

object FlavorConfig {

    /**
     * A new map is built on each call from the given context's resources, so the values follow
     * that context's configuration. The map's value type is Any, so callers must cast.
     * Distance-meter and total-picture entries hold Integers; every other entry holds a Boolean.
     * Each key repeats its resource name, except the park-and-unpark meters entry, whose key has a
     * config_ prefix that the resource name lacks. Asking the map for an unlisted key returns null
     * rather than a default.
     */
    fun get(context: Context): Map<String, Any> {
        return mapOf(
            "config_short_registration_enabled" to context.resources.getBoolean(R.bool.config_short_registration_enabled),
            "config_vehicle_open_distance_check" to context.resources.getBoolean(R.bool.config_vehicle_open_distance_check),
            "config_parking_distance_check" to context.resources.getBoolean(R.bool.config_parking_distance_check),
            "config_unparking_distance_check" to context.resources.getBoolean(R.bool.config_unparking_distance_check),
            "config_vehicle_open_distance_check_meters" to context.resources.getInteger(R.integer.config_vehicle_open_distance_check_meters),
            "config_vehicle_park_and_unpark_distance_check_meters" to context.resources.getInteger(R.integer.vehicle_park_and_unpark_distance_check_meters),
            "config_hardware_button_honk_enabled" to context.resources.getBoolean(R.bool.config_hardware_button_honk_enabled),
            "config_hardware_button_cable_lock_enabled" to context.resources.getBoolean(R.bool.config_hardware_button_cable_lock_enabled),
            "config_hardware_button_central_lock_enabled" to context.resources.getBoolean(R.bool.config_hardware_button_central_lock_enabled),
            "config_hardware_button_saddle_compartment_enabled" to context.resources.getBoolean(R.bool.config_hardware_button_saddle_compartment_enabled),
            "config_hardware_button_tailbox_enabled" to context.resources.getBoolean(R.bool.config_hardware_button_tailbox_enabled),
            "config_quick_open_enabled" to context.resources.getBoolean(R.bool.config_quick_open_enabled),
            "config_vehicle_status_report_before_rental_enabled" to context.resources.getBoolean(R.bool.config_vehicle_status_report_before_rental_enabled),
            "config_vehicle_status_report_after_rental_enabled" to context.resources.getBoolean(R.bool.config_vehicle_status_report_after_rental_enabled),
            "config_vehicle_status_report_before_rental_total_pictures" to context.resources.getInteger(R.integer.config_vehicle_status_report_before_rental_total_pictures),
            "config_vehicle_status_report_after_rental_total_pictures" to context.resources.getInteger(R.integer.config_vehicle_status_report_after_rental_total_pictures),
            "config_reservation_detail_trip_distance_enabled" to context.resources.getBoolean(R.bool.config_reservation_detail_trip_distance_enabled),
            "feature_ixrerex_verification" to context.resources.getBoolean(R.bool.feature_ixrerex_verification)
        )
    }

}
