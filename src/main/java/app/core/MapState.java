/*
 * Static check that combines a configuration flag with the state manager's last status.
 */
package app.core;

import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;

/** What the map leaves out in the current state. */
public final class MapState {
    private MapState() {
    }

    /**
     * Free vehicles are hidden during a booking, trip or stop-over when the configuration says so.
     */
    public static boolean isHidingVehicles() {
        StatesMgr.StateEnum state = MelrivioSdkManager.States_Mgr.getLastStatus();
        // The flag must be on and the status one of three states; equals is called on the
        // constants, so a null status simply gives false.
        return BuildConfigurationUtils.getConfiguration().getUi().getHideAvailableVehiclesWhileInTrip()
                && (StatesMgr.StateEnum.ON_BOOK.equals(state) || StatesMgr.StateEnum.IN_TRIP.equals(state)
                || StatesMgr.StateEnum.ON_STOP_OVER.equals(state));
    }
}
