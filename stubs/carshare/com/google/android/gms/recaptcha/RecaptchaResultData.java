// Stand-in for Google Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha),
// which is not served here. Only the members the app calls.
package com.google.android.gms.recaptcha;

public final class RecaptchaResultData {
    private final String tokenResult;

    private RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
