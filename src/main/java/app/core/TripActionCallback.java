/*
 * Callback for a trip action started from BottomSheetTripFragment. On failure it resumes the trip;
 * on success it refreshes the journey after the resume.
 */
package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;

public class TripActionCallback implements ActionCallback {

    public final BottomSheetTripFragment fragment;

    public TripActionCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
        fragment.getActivity().getString(vlgErrorsEnum.getMessageResource());
        Diagnostics.Tree[] trees = Diagnostics.trees;
        int state = BottomSheetTripFragment.defaultValue;
        // A failed action still ends with the fragment resuming the trip.
        fragment.resumeTrip();
    }

    @Override
    public void onSuccess(Object result) {
        // The result carries no value; the cast only requires that it be null or a Void.
        Void ignored = (Void) result;
        BottomSheetTripFragment.refreshJourneyAfterResume(fragment);
    }

}
