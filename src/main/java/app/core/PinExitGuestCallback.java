/*
 * Callback for the guest sign-out when the user leaves the pin check. Success and failure both end
 * the pin screen, so the user is never kept on it.
 */
package app.core;

import com.melrivio.carshare.activities.SignInPinCodeValidationActivity;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/** Leaving the pin check signs out to a guest session; the pin screen closes either way. */
public final class PinExitGuestCallback implements ApiCallback<Void> {

    public final SignInPinCodeValidationActivity activity;

    public PinExitGuestCallback(SignInPinCodeValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // A failed sign-out still closes the screen; the error is not shown.
        activity.finish();
    }

    @Override
    public void onSuccess(Void result) {
        activity.finish();
    }
}
