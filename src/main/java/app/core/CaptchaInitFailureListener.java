/*
 * Failure callback of the reCAPTCHA start-up task for the sign-in screen: it writes null into the
 * activity's shared captchaClient field, the same field the success listener fills with the
 * handle.
 */
package app.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.melrivio.carshare.activities.SignInActivity;

/**
 * reCAPTCHA could not start: the handle stays null, so a sign-in attempt fails at its reCAPTCHA
 * step and shows the error then.
 */
public final class CaptchaInitFailureListener implements OnFailureListener {

    public final SignInActivity activity;

    public CaptchaInitFailureListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.captchaClient = null;
    }
}
