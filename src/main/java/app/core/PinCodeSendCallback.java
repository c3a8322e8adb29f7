/*
 * Forwards the result of the request that sends the sign-in code to the pin screen's fragment, as
 * a true/false flag. The error kind is not passed on.
 */
package app.core;

import com.melrivio.carshare.activities.SignInPinCodeValidationActivity;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/** Tells the pin screen whether the code was sent. */
public final class PinCodeSendCallback implements ApiCallback<Void> {

    public final SignInPinCodeValidationActivity activity;

    public PinCodeSendCallback(SignInPinCodeValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // The fragment may be gone or detached when the answer arrives. The result is then dropped
        // rather than delivered to a fragment with no view.
        if (activity.pinFragment != null && activity.pinFragment.isAdded()) {
            activity.pinFragment.onPinSendResult(false);
        }
    }

    @Override
    public void onSuccess(Void result) {
        if (activity.pinFragment != null && activity.pinFragment.isAdded()) {
            activity.pinFragment.onPinSendResult(true);
        }
    }
}
