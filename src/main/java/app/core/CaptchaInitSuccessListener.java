/*
 * Success callback of the reCAPTCHA start-up task: the handle the task yields goes into the
 * sign-in activity's captchaClient field, the field the failure listener sets to null.
 */
package app.core;

import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.OnSuccessListener;
import com.melrivio.carshare.activities.SignInActivity;

/** Keeps the reCAPTCHA handle for the sign-in's execute and the screen's close. */
public final class CaptchaInitSuccessListener implements OnSuccessListener<RecaptchaHandle> {

    public final SignInActivity activity;

    public CaptchaInitSuccessListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RecaptchaHandle handle) {
        activity.captchaClient = handle;
    }
}
