// Stand-in for Google Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha),
// which is not served here. Only the members the app calls.
package com.google.android.gms.recaptcha;

public final class RecaptchaActionType {
    public static final String LOGIN = "login";

    private final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
