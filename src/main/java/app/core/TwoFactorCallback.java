/*
 * Callback for the code check that closes the screen on success and shows a toast on failure.
 */
package app.core;

import android.app.Activity;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.SignInTwoFactorValidationActivity;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * The answer to the two-factor code: accepted, the screen closes with RESULT_OK and the sign-in screen goes on as a
 * successful sign-in; refused, the invalid-code toast shows and the user can type the code again.
 */
public final class TwoFactorCallback implements ApiCallback<Void> {
    public final SignInTwoFactorValidationActivity activity;

    public TwoFactorCallback(SignInTwoFactorValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // Every error gives the same invalid-code toast, and the screen stays open.
        DialogHelper.makeToast(activity, activity.getString(R.string.Pincode_invalidInputToast_text)).show();
    }

    @Override
    public void onSuccess(Void result) {
        // The result is set before finish so that it is delivered when the screen closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
