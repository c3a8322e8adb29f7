/*
 * Interface for the display data of a vehicle type: a title, an image URL per ImageType, and
 * marker icons chosen by energy level together with how many such icons exist. Callers pair the
 * level-based URL call with the step count.
 */
package app.vehicle;

/**
 * Common view of a vehicle type: its title and the images shown for its vehicles.
 */
public interface VehicleTypeBase {

    /**
     * The images a vehicle type has. Pin images have no image URL: asking for one
     * throws IllegalArgumentException.
     */
    enum ImageType {
        ICON,
        DETAIL,
        NEAR_BY,
        BRANDING,
        MARKER_BACKGROUND_DEFAULT,
        MARKER_BACKGROUND_ACTIVE,
        MARKER_BACKGROUND_CLUSTER,
        PIN_ACTIVE,
        PIN_NORMAL
    }

    String getTitle();

    String getImageUrl(ImageType type);

    /**
     * The marker's energy-level icon for a level between 0 and 1.
     */
    String getMarkerEnergyLevelIndicatorUrl(float energyLevel);

    /**
     * How many energy-level icons there are.
     */
    int getMarkerEnergyLevelIndicatorSteps();
}
