package app.core;

import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

/**
 * The map screen's answer to a new active credential (schedule-a-trip on): signed in, the schedule
 * button shows; signed out, the bottom sheet is reset and the button hidden.
 */
public final class ActiveCredentialCallback implements Consumer2<VlgCredentials> {
    public final MapFragment fragment;

    public ActiveCredentialCallback(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(VlgCredentials credentials) {
        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            fragment.updateScheduleButton(true);
        } else {
            MainActivity.resetBottomSheet();
            fragment.updateScheduleButton(false);
        }
    }
}
