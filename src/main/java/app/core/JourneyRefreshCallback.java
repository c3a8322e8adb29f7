/*
 * Answer to fetching the journey again after a resume; both callbacks do nothing, so every update
 * on screen comes from the trip sheet's journey subscription.
 */
package app.core;

import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

/**
 * The journey fetched again after a resume. The SDK stores it before answering, and the trip
 * sheet follows the stored journey through its journey subscription, so nothing is left to do
 * here; a failed fetch keeps the journey shown until the next poll.
 */
public final class JourneyRefreshCallback implements ApiCallback<VlgJourney> {

    public final BottomSheetTripFragment fragment;

    public JourneyRefreshCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No error is shown and nothing is retried; the next poll is the only recovery.
     */
    @Override
    public void onFailure(VlgErrorsEnum error) {
    }

    @Override
    public void onSuccess(VlgJourney journey) {
    }
}
