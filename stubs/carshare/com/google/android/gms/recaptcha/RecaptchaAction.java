// Stand-in for Google Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha),
// which is not served here. Only the members the app calls.
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {
    private final RecaptchaActionType action;

    public RecaptchaAction(RecaptchaActionType action) {
        this.action = action;
    }
}
