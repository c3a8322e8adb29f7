/*
 * One ActionCallback per pause attempt, holding the trip sheet it reports to. The success result
 * object is ignored, and the failure error is never inspected, so every kind of Bluetooth failure
 * takes the same server path.
 */
package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;

/** Pause sent over Bluetooth: on success the pause is confirmed, on failure it is sent to the server instead. */
public class PauseTripCallback implements ActionCallback {

    public final BottomSheetTripFragment fragment;

    public PauseTripCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // Static on the fragment class, so the sheet is passed in explicitly rather than called as
        // an instance method.
        BottomSheetTripFragment.showPauseSuccess(fragment);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        fragment.pauseTrip();
    }
}
