// Stand-in for Google Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha),
// which is not served here. Only the members the app calls; every request is refused.
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        // The activity argument is ignored here, unlike Play services, which builds its client on
        // it.
        return new RefusingClient();
    }

    /** Fails every call as a device without the reCAPTCHA service would. */
    static final class RefusingClient implements RecaptchaClient {

        private static <T> com.google.android.gms.tasks.Task<T> refused() {
            return com.google.android.gms.tasks.Tasks.forException(new com.google.android.gms.common.api.ApiException(
                    new com.google.android.gms.common.api.Status(com.google.android.gms.common.api.CommonStatusCodes.API_NOT_CONNECTED,
                            "reCAPTCHA is not available")));
        }

        @Override
        public com.google.android.gms.tasks.Task<RecaptchaHandle> init(String siteKey) {
            return refused();
        }

        @Override
        public com.google.android.gms.tasks.Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
            return refused();
        }

        @Override
        public com.google.android.gms.tasks.Task<Boolean> close(RecaptchaHandle handle) {
            return refused();
        }
    }
}
