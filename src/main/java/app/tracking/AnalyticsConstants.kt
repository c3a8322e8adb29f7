/*
 * Holds fixed string labels for analytics tracking in four nested objects: event names, parameter
 * keys, screen ids and menu ids. Every entry is a const val, so its value is inlined into each
 * caller at compile time, and a change takes effect only where callers are rebuilt.
 */
package app.tracking

object AnalyticsConstants {
    /**
     * Event names; blank lines split them into a deep-link entry, interaction events and account
     * or ride lifecycle events.
     */
    object Event {
        const val DEEP_LINK_OPENED = "Deeplink Opened"

        /**
         * Casing differs between values, for example 'Quick open button' versus 'Locate Button'.
         * Each string is kept exactly as written, so editing even its case changes what callers
         * pass on.
         */
        const val QUICK_OPEN_BUTTON = "Quick open button"
        const val RESERVED_BUTTON = "Reserved button"
        const val CUSTOM_RESERVATION_DURATION = "Custom Reservation Duration"
        const val SCREEN_BEING_CALLED = "Screen being called"
        const val LOCATE_BUTTON = "Locate Button"
        const val CONTACT_SUPPORT = "Contact Support"
        const val SHARE_THIS_APP = "Share this app"
        const val IN_APP_NOTIFICATION_READ_MORE = "In app Notification - Read more"
        const val IN_APP_NOTIFICATION_DISMISSED = "In app Notification - Dismissed"
        const val MENU_OPTIONS_CHOSEN = "Menu options chosen"

        /**
         * LOGIN and LOGOUT here use the same strings as MenuId's LOGIN and LOGOUT, and 'Login' is
         * also ScreenId.LOGIN.
         */
        const val START_REGISTRATION = "Start Registration"
        const val END_REGISTRATION = "End Registration"
        const val APP_ACTIVATED = "App Activated"
        const val GPS_DENIED = "GPS Denied"
        const val GPS_GRANTED = "GPS Granted"
        const val LOGIN = "Login"
        const val LOGOUT = "Logout"
        const val RIDE_STARTED = "Ride Started"
        const val RIDE_ENDED = "Ride Ended"
    }

    /**
     * Key names, kept separate from event names; DEEPLINK is the bare 'Deeplink', not the
     * 'Deeplink Opened' event string.
     */
    object Parameter {
        const val DEEPLINK = "Deeplink"

        const val SCREEN = "Screen"
        const val DURATION = "Duration"
        /**
         * Latitude and longitude are two separate keys, so a position takes two entries.
         */
        const val LATITUDE = "Latitude"
        const val LONGITUDE = "Longitude"
        const val SUPPORT_METHOD = "Support Method"
        const val NOTIFICATION_ID = "Notification ID"
        const val USER_ID = "User ID"
        const val CUSTOMER_REFERENCE = "Customer Reference"
        const val MENU_ITEM = "Menu Item"
        const val RESERVATION_ID = "Reservation ID"
    }

    /**
     * Screen identifiers; many values follow an 'Area - Detail' form, such as 'Reservation -
     * Summary', which keeps related screens under a shared prefix.
     */
    object ScreenId {
        const val INTRO = "Intro"
        const val REGISTRATION = "Registration"
        const val LOGIN = "Login"
        const val RESTORE_PASSWORD = "Restore Password"
        const val SAFETY_INSTRUCTIONS = "Safety Instructions"
        const val MAP = "Map"
        const val OPEN_VEHICLE = "Open Vehicle"
        const val RESERVATION_DURATION_PICKER = "Reservation - Duration Picker"
        const val RESERVATION_HISTORY = "Reservation History"
        const val RESERVATION_IN_RIDE = "Reservation - In Ride"
        const val RESERVATION_DETAIL = "Reservation - Detail"
        const val RESERVATION_SUMMARY = "Reservation - Summary"
        const val RESERVATION_VEHICLE_CHECK = "Reservation - Vehicle Check"
        const val VEHICLE_STATUS_REPORT_SUMMARY = "Vehicle Status Report - Summary"
        const val RESERVATION_COUNTDOWN = "Reservation - Countdown"
        const val RESERVATION_RATING = "Reservation - Rating"
        const val VEHICLE_STATUS_REPORT_CAMERA = "Vehicle Status Report - Camera"
        const val PROFILE = "Profile"
        const val PRIVACY_SETTINGS = "Privacy Settings"
        const val INFO = "Info"
        const val MENU = "Menu"
        /**
         * The value ends in 'Sheet', so here the constant name and its string are not the same
         * words.
         */
        const val TERMS_OF_SERVICE = "Terms of Service Sheet"
        const val CUSTOM_WEB_VIEW = "Custom Web View"
        const val IMPRINT = "Imprint"
        const val HELP = "Help"
        const val NEARBY_LIST = "Nearby Vehicle List"
        const val DAMAGE_REPORT_LIST = "Damage Report List"
        const val DAMAGE_REPORT = "Damage Report"
        const val QR_SCANNER_INTRO = "QR Scanner Intro"
        const val QR_SCANNER = "QR Scanner"
        const val INCENTIVE_TERRITORY_ZONE = "Incentive Territory Zone"
        const val POINT_OF_INTEREST = "Point of Interest"
        const val REGISTRATION_SUCCESS = "Registration - Success"
        const val REGISTRATION_PAYMENT = "Registration - Payment"
        const val REGISTRATION_PAYMENT_SUCCESS = "Registration - Payment - Success"
        const val VIDEO_VERIFICATION = "Video Verification"
        const val RESERVATION_AFTER_RENTAL_PICTURE = "Reservation - After Rental Picture"
        const val HARDWARE_ACTIONS = "Hardware Actions"
        const val TWO_FACTOR_AUTHENTICATION = "Two Factor Authentication"

    }

    /**
     * Menu entry ids. INTRO, LOGIN, PROFILE, INFO, IMPRINT and PRIVACY_SETTINGS share their
     * strings with ScreenId, so a value alone does not say which group it came from.
     */
    object MenuId {
        const val INTRO = "Intro"
        const val FAQ = "FAQ"
        const val LOGIN = "Login"
        const val LOGOUT = "Logout"
        const val REGISTER = "Register"
        const val PROFILE = "Profile"
        const val MY_RESERVATIONS = "My Reservations"
        const val INFO = "Info"
        const val IMPRINT = "Imprint"
        const val PRIVACY_SETTINGS = "Privacy Settings"
    }
}
