/*
 * Maps feature and setting names to remote-config keys and reads each one through the injected
 * FleetConfiguration. The getters hold no state and query the configuration on every call. They
 * return whatever values are active at that moment: defaults before a fetch is activated, and
 * remote values after.
 */
package com.sysarel.businesscomponents.configuration

import javax.inject.Inject

class FleetRemoteConfig @Inject constructor(private val config: FleetConfiguration) {

    /**
     * The string values are the keys looked up remotely and in the defaults map. Renaming a
     * constant leaves its key unchanged, but editing a string points the getter at a different
     * key.
     */
    companion object {
        /**
         * The key says quick open, not quick rental, and isQuickRentalEnabled reads this key.
         */
        const val CONFIG_QUICK_RENTAL_ENABLED = "config_quick_open_enabled"
        const val CONFIG_SHORT_NATIVE_REGISTRATION = "config_short_registration_enabled"
        const val CONFIG_VEHICLE_OPEN_DISTANCE_CHECK = "config_vehicle_open_distance_check"
        /**
         * The park and unpark checks use keys without the vehicle prefix, unlike the open check.
         */
        const val CONFIG_VEHICLE_PARK_DISTANCE_CHECK = "config_parking_distance_check"
        const val CONFIG_VEHICLE_UNPARK_DISTANCE_CHECK = "config_unparking_distance_check"
        const val CONFIG_VEHICLE_OPEN_DISTANCE_CHECK_METERS = "config_vehicle_open_distance_check_meters"
        const val CONFIG_VEHICLE_PARK_AND_UNPARK_DISTANCE_CHECK_METERS = "config_vehicle_park_and_unpark_distance_check_meters"
        const val CONFIG_VEHICLE_STATUS_REPORT_BEFORE_RENTAL_ENABLED = "config_vehicle_status_report_before_rental_enabled"
        const val CONFIG_VEHICLE_STATUS_REPORT_AFTER_RENTAL_ENABLED = "config_vehicle_status_report_after_rental_enabled"
        const val CONFIG_VEHICLE_STATUS_REPORT_BEFORE_RENTAL_TOTAL_PICTURES = "config_vehicle_status_report_before_rental_total_pictures"
        const val CONFIG_VEHICLE_STATUS_REPORT_AFTER_RENTAL_TOTAL_PICTURES = "config_vehicle_status_report_after_rental_total_pictures"
        const val CONFIG_HARDWARE_BUTTON_TAILBOX_ENABLED = "config_hardware_button_tailbox_enabled"
        const val CONFIG_HARDWARE_BUTTON_HONK_ENABLED = "config_hardware_button_honk_enabled"
        const val CONFIG_HARDWARE_BUTTON_CENTRAL_LOCK_ENABLED = "config_hardware_button_central_lock_enabled"
        const val CONFIG_HARDWARE_BUTTON_SADDLE_COMPARTMENT_ENABLED = "config_hardware_button_saddle_compartment_enabled"
        const val CONFIG_HARDWARE_BUTTON_CABLE_LOCK_ENABLED = "config_hardware_button_cable_lock_enabled"
        const val CONFIG_RESERVATION_DETAIL_TRIP_DISTANCE_ENABLED = "config_reservation_detail_trip_distance_enabled"
        /**
         * Unlike the other keys, this one starts with feature rather than config.
         */
        const val CONFIG_IXREREX_VERIFICATION_ENABLED = "feature_ixrerex_verification"
    }

    /**
     * When FirebaseFleetConfiguration backs this class, an unset boolean key reads as false and an
     * unset integer key reads as 0.
     */
    fun isShortNativeRegistrationEnabled() = config.getBoolean(CONFIG_SHORT_NATIVE_REGISTRATION)

    fun isVehicleOpenDistanceCheck() = config.getBoolean(CONFIG_VEHICLE_OPEN_DISTANCE_CHECK)

    fun isVehicleParkDistanceCheck() = config.getBoolean(CONFIG_VEHICLE_PARK_DISTANCE_CHECK)

    fun isVehicleUnparkDistanceCheck() = config.getBoolean(CONFIG_VEHICLE_UNPARK_DISTANCE_CHECK)

    /**
     * Read as an integer number of meters with no range check here, so zero or negative values
     * pass through unchanged.
     */
    fun openVehicleDistanceCheckMeters() = config.getInt(CONFIG_VEHICLE_OPEN_DISTANCE_CHECK_METERS)

    /**
     * One meters value serves both parking and unparking, though each has its own on/off flag.
     */
    fun parkAndUnparkVehicleDistanceCheckMeters() = config.getInt(CONFIG_VEHICLE_PARK_AND_UNPARK_DISTANCE_CHECK_METERS)

    fun isHonkEnabled() = config.getBoolean(CONFIG_HARDWARE_BUTTON_HONK_ENABLED)

    fun isCableLockEnabled() = config.getBoolean(CONFIG_HARDWARE_BUTTON_CABLE_LOCK_ENABLED)

    fun isCentralLockEnabled() = config.getBoolean(CONFIG_HARDWARE_BUTTON_CENTRAL_LOCK_ENABLED)

    fun isSaddleCompartmentEnabled() = config.getBoolean(CONFIG_HARDWARE_BUTTON_SADDLE_COMPARTMENT_ENABLED)

    fun isTailboxLockEnabled() = config.getBoolean(CONFIG_HARDWARE_BUTTON_TAILBOX_ENABLED)

    fun isQuickRentalEnabled() = config.getBoolean(CONFIG_QUICK_RENTAL_ENABLED)

    fun isVehicleStatusReportBeforeRentalEnabled() = config.getBoolean(CONFIG_VEHICLE_STATUS_REPORT_BEFORE_RENTAL_ENABLED)

    fun isVehicleStatusReportAfterRentalEnabled() = config.getBoolean(CONFIG_VEHICLE_STATUS_REPORT_AFTER_RENTAL_ENABLED)

    /**
     * The before and after picture counts are separate keys, so they can differ.
     */
    fun vehicleStatusReportBeforeRentalTotalPictures() = config.getInt(CONFIG_VEHICLE_STATUS_REPORT_BEFORE_RENTAL_TOTAL_PICTURES)

    fun vehicleStatusReportAfterRentalTotalPictures() = config.getInt(CONFIG_VEHICLE_STATUS_REPORT_AFTER_RENTAL_TOTAL_PICTURES)

    fun isTripDistanceViewEnabled() = config.getBoolean(CONFIG_RESERVATION_DETAIL_TRIP_DISTANCE_ENABLED)

    fun isIxrerexVerificationEnabled() = config.getBoolean(CONFIG_IXREREX_VERIFICATION_ENABLED)

}
