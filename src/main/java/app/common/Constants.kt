/*
 * Shared string keys. Two are for user and location ids; the ADJUST_ group is for car, customer,
 * device coordinates and deeplink values.
 */
package app.common

object Constants {

    const val CONST_USER_ID = "userId"
    const val CONST_LOCATION_ID = "locationId"

    const val ADJUST_CAR_ID = "carId"
    const val ADJUST_CUSTOMER_ID = "customerId"
    const val ADJUST_CUSTOMER_REFERENCE = "customer_reference"
    const val ADJUST_DEVICE_LATITUDE = "device_latitude"
    const val ADJUST_DEVICE_LONGITUDE = "device_longitude"
    const val ADJUST_DEEPLINK = "deeplink"

}
