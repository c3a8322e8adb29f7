package app.util.ui;

import app.R;
import app.vehicle.VehicleBase;

public class IconUtil {

    public static int getFuelIcon(VehicleBase vehicle) {
        return getEnergyIcon(vehicle.getEnergyLevel());
    }

    /**
     * Get the icon resource id for a given energy level, within the range [0.0, 1.0]
     *
     * @param energyLevel the energy level to get an icon on.
     * @return the resource id for the icon.
     */
    private static int getEnergyIcon(float energyLevel) {
        // Rounds up to quarters and clamps to 1 through 4, so any level above zero shows at least
        // one bar, and so does zero or below. For example 0.3 gives ceil(1.2) = 2, and 1.5 is
        // clamped to 4.
        int count = (int) Math.min(Math.max(1.0, Math.ceil(energyLevel * 4)), 4);
        int[] icons =
                new int[]{
                        R.drawable.icon_detail_power_1_primary,
                        R.drawable.icon_detail_power_2_primary,
                        R.drawable.icon_detail_power_3_primary,
                        R.drawable.icon_detail_power_4_primary
                };
        // Index is always 0 to 3 because count is clamped above.
        return icons[count - 1];
    }
}
