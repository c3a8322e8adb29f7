// Stand-in for Google Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha),
// which is not served here. The app only holds the handle an init gives.
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {

    private RecaptchaHandle() {
    }
}
