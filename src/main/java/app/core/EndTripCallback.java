/*
 * Receives the SDK's answer to an end-trip request made from the trip bottom sheet. A failure is
 * passed to the fragment as one boolean that picks which failure text to show. A success only
 * stops the end-trip button's spinner, and only while the fragment is still attached.
 */
package app.core;

import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * Ending the trip from the trip sheet. On success the SDK has already cleared the journey, so only
 * the spinner stops. A refusal shows the end-trip failure: the plain refusal (CODE_1240) with the
 * engine off gives the unknown-failure text, any other reason (outside the zone, card or key
 * missing, doors open...) the checklist text, as for a refused pause.
 */
public final class EndTripCallback implements ApiCallback<Void> {

    public final BottomSheetTripFragment fragment;

    public EndTripCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // The flag is true only for CODE_1240 with the engine off. Every other error, and
        // CODE_1240 while the engine is on, passes false.
        fragment.showEndTripFailure(VlgErrorsEnum.CODE_1240.equals(error) && !MelrivioSdkManager.Journey_Mgr.getJourney().isEngineOn());
    }

    @Override
    public void onSuccess(Void result) {
        // The reply arrives asynchronously and can come after the fragment has been detached, so
        // hideSpinner is only called while it is added.
        if (fragment.isAdded()) {
            fragment.hideSpinner(fragment.endTripBtn);
        }
    }
}
