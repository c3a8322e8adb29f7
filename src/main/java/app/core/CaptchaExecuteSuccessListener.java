/*
 * A task success listener that reads the Android site key from the build configuration and passes
 * it, together with the token result, to SignInActivity.signIn.
 */
package app.core;

import android.view.View;

import com.google.android.gms.recaptcha.RecaptchaResultData;
import com.google.android.gms.tasks.OnSuccessListener;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;

/** Signs in with the reCAPTCHA token and the site key it was made for. */
public final class CaptchaExecuteSuccessListener implements OnSuccessListener<RecaptchaResultData> {

    public final SignInActivity activity;
    /**
     * The view that signIn receives as its first argument.
     */
    public final View view;

    public CaptchaExecuteSuccessListener(SignInActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(RecaptchaResultData result) {
        // signIn sends its second argument as the token and its third as the site key.
        final String siteKey = BuildConfigurationUtils.getConfiguration().getFeatures().getReCaptcha().getSiteKeyAndroid();
        activity.signIn(view, result.getTokenResult(), siteKey);
    }
}
