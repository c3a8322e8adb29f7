/*
 * Handles the result of an action for a trip bottom-sheet fragment. Success clears the starting
 * state and hides the start button's spinner; failure calls startTrip on the fragment.
 */
package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;

public class TripFragmentCallback implements ActionCallback {
    public final BottomSheetTripFragment fragment;

    public TripFragmentCallback(BottomSheetTripFragment bottomSheetTripFragment) {
        this.fragment = bottomSheetTripFragment;
    }

    @Override
    public void onSuccess(Object result) {
        int i = BottomSheetTripFragment.defaultValue;
        // This runs only while the fragment is added; once it is removed, success changes neither
        // TripStatus nor the button.
        if (this.fragment.isAdded()) {
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            TripStatus.setStarting(false);
            this.fragment.hideSpinner(this.fragment.startTripBtn);
        }
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        this.fragment.getActivity().getString(error.getMessageResource());
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        int i = BottomSheetTripFragment.defaultValue;
        this.fragment.startTrip();
    }
}
