/*
 * Process-wide holder for the chosen service id, volatile so other threads see the latest choice.
 */
package app.core;

/** The car-sharing service the map shows; "-1" when none is chosen. */
public final class ServiceSelection {
    public static final String NONE = "-1";

    public static volatile String serviceId = NONE;

    private ServiceSelection() {
    }

    public static void setServiceId(String id) {
        // null is stored as NONE, so readers going through the getter get "-1" rather than null.
        serviceId = id == null ? NONE : id;
    }

    public static String getServiceId() {
        return serviceId;
    }
}
