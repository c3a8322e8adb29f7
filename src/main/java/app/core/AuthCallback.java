/*
 * Retrofit callback for token requests that maps the HTTP answer onto the SDK's ApiCallback. A 200
 * with a body updates the given credentials and hands them to the manager's validation task, which
 * then answers the callback. Any other answer has its error body read and checked for a two-factor
 * challenge; failing that, the status code picks an error code. A transport failure gives
 * CODE_1003.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.Swg2FactorAuthenticationApiError;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of a token request (guest, customer or two-factor challenge). A token updates the
 * credentials, which are checked, stored and activated by CredentialsValidationTask; a refusal
 * reaches the caller as an error code.
 */
public class AuthCallback implements Callback<SwgApiToken> {
    public final CredentialManager manager;
    public final VlgCredentials credentials;
    public final ApiCallback<Void> callback;
    public final AuthSession session;

    public AuthCallback(CredentialManager manager, VlgCredentials credentials, ApiCallback<Void> callback, AuthSession session) {
        this.manager = manager;
        this.credentials = credentials;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public void onResponse(Call<SwgApiToken> call, Response<SwgApiToken> response) {
        if (response.code() == 200 && response.body() != null) {
            SwgApiToken token = response.body();
            credentials.update(token.getAccessToken(), token.getRefreshToken(), token.getExpiry());
            // manager.new creates the inner task bound to this manager; the callback is answered
            // from that task, not here.
            manager.new CredentialsValidationTask(callback, credentials).execute();
            return;
        }
        // The error body is a one-shot stream, so it is read once into a string; the same text is
        // then parsed and, for a challenge, stored.
        String body = null;
        try {
            body = response.errorBody() == null ? null : response.errorBody().string();
        } catch (IOException e) {
            // A read failure only leaves body null, which skips the challenge check.
            Diagnostics.d(e.getMessage());
        }
        Swg2FactorAuthenticationApiError challenge = null;
        try {
            // A non-JSON body throws JsonSyntaxException and counts as no challenge; a JSON body
            // lacking the fields parses with nulls, which the check below rejects.
            challenge = body == null ? null : new Gson().fromJson(body, Swg2FactorAuthenticationApiError.class);
        } catch (JsonSyntaxException e) {
            Diagnostics.d(e.getMessage());
        }
        // Checked before the status codes, so a challenge decides the result whatever its code: a
        // 401 with a session id and url gives CODE_1103, while a 401 without them gives CODE_1102.
        if (challenge != null && challenge.getSessionId() != null && challenge.getUrl() != null) {
            // A refusal that carries a challenge session asks for a second factor; the challenge
            // is kept for twoFactorChallengeResponse.
            SdkPreferences.preferences.edit().putString("two_factor_auth_details", body).apply();
            SdkPreferences.setTempActiveAccountLogin(credentials.getLogin());
            callback.onFailure(VlgErrorsEnum.CODE_1103);
        } else if (response.code() == 403) {
            // The account may not sign in from here (for example a refused reCAPTCHA).
            callback.onFailure(VlgErrorsEnum.CODE_1104);
        } else if (response.code() == 400 || response.code() == 401) {
            callback.onFailure(VlgErrorsEnum.CODE_1102);
        } else {
            // Any other status, such as 500, ends here, and so does a 200 without a body.
            callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }

    @Override
    public void onFailure(Call<SwgApiToken> call, Throwable t) {
        // Network failures and failed response conversion both arrive here, with no response code
        // to inspect.
        callback.onFailure(VlgErrorsEnum.CODE_1003);
    }
}
