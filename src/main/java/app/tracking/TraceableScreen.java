/*
 * Lets a screen report itself to the trackers, and lists the screen identifiers together with the
 * string each one is logged under.
 */
package app.tracking;

/**
 * A screen that reports itself to the trackers when it is shown (PanelFragment calls
 * trackUiScreen on an activity that is one).
 */
public interface TraceableScreen {

    void trackUiScreen();

    /**
     * The screens the trackers know; name is the screen name logged.
     */
    enum ScreenIdentifier {
        AFTER_RENTAL_PICTURE("after_rental_picture"),
        DAMAGE_REPORT("damage_report"),
        NEARBY_LIST("nearby_list"),
        QR_READER("qr_reader"),
        REGISTRATION_PAYMENT_METHOD("registration_payment_method"),
        REGISTRATION_SIGN_UP("registration_sign_up"),
        RESERVATION_RATING("reservation_rating");

        /**
         * Holds the string logged for each constant, set in its constructor; it is separate from
         * the enum's own name() method.
         */
        public final String name;

        ScreenIdentifier(String name) {
            this.name = name;
        }
    }
}
