/*
 * A task failure listener that turns a failed reCAPTCHA call into the sign-in screen's generic
 * error.
 */
package app.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/** Without a reCAPTCHA token there is no sign-in: the generic error replaces the waiting dialog. */
public final class CaptchaExecuteFailureListener implements OnFailureListener {

    public final SignInActivity activity;

    public CaptchaExecuteFailureListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Every exception maps to CODE_9999, whatever its kind.
        activity.showError(VlgErrorsEnum.CODE_9999);
    }
}
