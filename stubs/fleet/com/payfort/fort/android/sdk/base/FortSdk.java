// Stand-in for Payfort's (Amazon Payment Services) Android SDK, which is not served here:
// only the members the fleet code uses. There is no Payfort payment page on this host: registerCallback
// answers that the customer cancelled, unless a test set another answer for the next call with
// setNextAnswer (stand-in only).
package com.payfort.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FortSdk {

    /** Stand-in only: how the next registerCallback ends. */
    public enum Answer { CANCEL, SUCCESS, FAILURE }

    private static final FortSdk INSTANCE = new FortSdk();

    private static Answer nextAnswer = Answer.CANCEL;
    private static Map<String, Object> nextResponse = Collections.emptyMap();

    public static final class ENVIRONMENT {
        public static final String TEST = "https://sbcheckout.PayFort.com";
        public static final String PRODUCTION = "https://checkout.PayFort.com";

        private ENVIRONMENT() {
        }
    }

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Stand-in only: the answer (and response map) of the next registerCallback; it falls back to CANCEL
     * after that call.
     */
    public static void setNextAnswer(Answer answer, Map<String, Object> response) {
        nextAnswer = answer;
        nextResponse = response == null ? Collections.emptyMap() : response;
    }

    public void registerCallback(Activity activity, FortRequest fortRequest, String environment, int requestCode,
            FortCallBackManager callbackManager, boolean showLoading, FortInterfaces.OnTnxProcessed callback) {
        // This stub calls the callback before registerCallback returns. It starts no payment page
        // and ignores the activity, environment, request code, callback manager and showLoading.
        // In the Payfort SDK the customer goes through the payment page, and the answer arrives
        // later through the callback manager, once that page's result comes back.
        Answer answer = nextAnswer;
        Map<String, Object> response = new HashMap<>(nextResponse);
        nextAnswer = Answer.CANCEL;
        nextResponse = Collections.emptyMap();
        Map<String, Object> request = fortRequest.getRequestMap() == null
                ? new HashMap<>() : new HashMap<>(fortRequest.getRequestMap());
        switch (answer) {
            case SUCCESS:
                callback.onSuccess(request, response);
                break;
            case FAILURE:
                callback.onFailure(request, response);
                break;
            default:
                callback.onCancel(request, response);
        }
    }
}
