/*
 * Keeps track of which account's credentials are active and switches between a guest and a
 * signed-in customer. Credentials are persisted as CredentialsEntity rows in Realm, and the active
 * one is found again through the login saved in preferences under "active_account_login". The
 * sign-in methods build temporary credentials and an AuthSession, then enqueue an identity request
 * whose AuthCallback gets this manager. setUserCredentials makes credentials active: it saves the
 * login, rebuilds the API services and the report service, and emits on credentialsStream.
 * Credentials must be stored before they are set, or getCurrentCredentials cannot find them by
 * login.
 */
package app.core;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.Swg2FactorAuthenticationApiError;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

/** 
 * Authentication Manager to handle logins/logouts and sync guest/user credentials
 */
public class CredentialManager {

    // singleton
    public static final CredentialManager instance = new CredentialManager();

    public static CredentialManager getInstance() {
        return instance;
    }

    /**
     * A BehaviorSubject replays the latest credentials to each new subscriber. In this class only
     * setUserCredentials feeds it.
     */
    public final BehaviorSubject<VlgCredentials> credentialsStream = BehaviorSubject.create();

// Getters

    public VlgCredentials getCredentialsByGrantType(VlgCredentials.GRANTTYPE type) {
        // Matches the stored grantType column against the enum's toString(). Returns null when no
        // row matches, and otherwise a new VlgCredentials wrapper on each call.
        CredentialsEntity entity = RealmUtils.findFirst(CredentialsEntity.class, "grantType", type.toString());
        return entity == null ? null : new VlgCredentials(entity);
    }

    public VlgCredentials getCurrentCredentials() {
        // Looks up the row whose login equals the saved active login. When no login has been
        // saved, the lookup uses the empty default.
        CredentialsEntity entity = RealmUtils.findFirst(CredentialsEntity.class, "login",
            SdkPreferences.preferences.getString("active_account_login", ""));
        return entity == null ? null : new VlgCredentials(entity);
    }

    /**
     * Initializes credentials on start up.
     * Checks if any credentials are saved (last logged in account).
     */
    public void init() {
        VlgCredentials credentials = getCurrentCredentials();
        // Stored guest credentials are never restored; a fresh guest token is requested instead.
        // Password credentials are reactivated without a network call.
        if (credentials == null || credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
            signInAsGuest(new NoOpCallback(13));
        } else {
            setUserCredentials(credentials);
        }
    }

    /**
     * isAuthenticatedUser, check current credentials and whether they are logged in as an actual user
     */
    public boolean isAuthenticatedUser() {

        // Gives true only when stored active credentials exist and their grant type is Password. A
        // guest (ClientCredentials), or no credentials, gives false.
        return
            (getCurrentCredentials() != null) &&
                (getCurrentCredentials().getGrantType() == VlgCredentials.GRANTTYPE.Password);

    }

    // Subscription Methods
    /**
     * Listen for active credentials
     *
     * @param onNext receives each active credential
     */
    public Disposable listenActiveCredential(Consumer<VlgCredentials> onNext) {
        // Delivery is on the main thread. Because the subject replays, a new listener at once
        // receives the current credentials if any were set. The caller must dispose the returned
        // Disposable to stop listening.
        return credentialsStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    // Setter Methods

    /**
     * Sets the given credentials as main credentials and notifies subscribers
     */
    public void setUserCredentials(VlgCredentials credentials) {
        // The order matters. The login is saved first so getCurrentCredentials resolves to these
        // credentials. The services are replaced so later API calls use them. Subscribers are
        // notified last, once everything else is in place.
        SdkPreferences.preferences.edit().putString("active_account_login", credentials.getLogin()).apply();
        MelrivioSdkManager.Api_Mgr.services = new RetrofitServices(credentials);
        ReportService.getInstance().setCredentials(credentials);
        credentialsStream.onNext(credentials);
    }

// CRUD Methods

    /**
     * Save to disk
     */
    public void storeCredentials(VlgCredentials credentials) {
        // Copies a new entity built from the credentials inside one transaction on the default
        // Realm, then closes that Realm instance.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        CredentialsEntity entity = new CredentialsEntity(credentials);
        realm.copyToRealm(entity);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * SignIn
     */
    public void signInAsCustomer(String customerLogin, String password, String deviceName, String deviceId, ApiCallback<Void> callback) {
        AuthCallback authCallback;
        // The temporary credentials carry only the login and grant type, with expiry 0 and no
        // tokens. AuthCallback receives them together with the session.
        VlgCredentials tempCredentials = new VlgCredentials(customerLogin, VlgCredentials.GRANTTYPE.Password, 0, null, null);
        AuthSession apiProvider = new AuthSession(tempCredentials, null);
        // Resets the temporary active account login before the request is sent.
        SdkPreferences.setTempActiveAccountLogin(null);
        authCallback = new AuthCallback(this, tempCredentials, callback, apiProvider);
        // The scope goes before the client id and secret, in the order IdentityApi declares.
        apiProvider.getIdentityApi().getNewAccessToken(
            customerLogin,
            password,
            apiProvider.scope,
            apiProvider.clientId,
            apiProvider.clientSecret,
            apiProvider.grantType,
            deviceName,
            deviceId
        ).enqueue(authCallback);
    }

    /**
     * SignIn As Guest when is no customer credentials or after SignOut
     */
    public void signInAsGuest(ApiCallback<Void> callback) {
        AuthCallback authCallback;
        // Guest credentials use the ClientCredentials grant type, which init and
        // isAuthenticatedUser test for.
        VlgCredentials tempCredentials = new VlgCredentials("guest_account@carshare.example",
            VlgCredentials.GRANTTYPE.ClientCredentials, 0, null, null);
        AuthSession apiProvider = new AuthSession(tempCredentials, null);
        authCallback = new AuthCallback(this, tempCredentials, callback, apiProvider);
        // Guest sign-in sends only the client identity, with no user login or password; the scope
        // goes first, in the order IdentityApi declares.
        apiProvider.getIdentityApi().getGuestToken(
            apiProvider.scope,
            apiProvider.clientId,
            apiProvider.clientSecret,
            apiProvider.grantType
        ).enqueue(authCallback);
    }

    /**
     * Sign out from mobile app and save guest credentials as current
     */
    public void signOut(VlgCredentials credentials) {
        // Passes the stored guest credentials, which may be null. In that case the two-argument
        // form requests a new guest token instead.
        signOut(credentials, getCredentialsByGrantType(VlgCredentials.GRANTTYPE.ClientCredentials));
    }

    /**
     * Two Factor Auth challenge response
     */
    public void twoFactorChallengeResponse(String code, String tempLogin, ApiCallback<Void> callback) {
        AuthCallback authCallback;
        VlgCredentials tempCredentials = new VlgCredentials(tempLogin, VlgCredentials.GRANTTYPE.Password, 0, null, null);
        AuthSession apiProvider = new AuthSession(tempCredentials, null);

        Swg2FactorAuthenticationApiError authError = null;
        // The challenge details are read back as JSON from preferences. If they are missing or
        // empty, the callback fails with CODE_9999 and no request is sent.
        String data = SdkPreferences.preferences.getString("two_factor_auth_details", "");
        if (!TextUtils.isEmpty(data)) {
            authError = new Gson().fromJson(data, Swg2FactorAuthenticationApiError.class);
        }
        if (authError == null) {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
            return;
        }
        // The url and sessionId come from the stored challenge, and the user's code is sent with
        // them.
        String url = authError.getUrl();
        String sessionId = authError.getSessionId();

        authCallback = new AuthCallback(this, tempCredentials, callback, apiProvider);
        apiProvider.getIdentityApi().responseToChallenge(
            url,
            sessionId,
            code
        ).enqueue(authCallback);
    }

    /**
     * Validates credentials off the main thread before storing them. Guest credentials pass
     * unchecked. Password credentials pass only if getUserSync returns non-null; otherwise
     * errorCode becomes CODE_1003 and the task is cancelled. CODE_9999 is reported if the task is
     * cancelled any other way.
     */
    public class CredentialsValidationTask extends AsyncTask<Void, Void, VlgCredentials> {
        public VlgErrorsEnum errorCode = VlgErrorsEnum.CODE_9999;

        public final ApiCallback<Void> callback;
        public final VlgCredentials credentials;

        public CredentialsValidationTask(ApiCallback<Void> callback, VlgCredentials credentials) {
            this.callback = callback;
            this.credentials = credentials;
        }

        @Override
        public VlgCredentials doInBackground(Void... voids) {
            if (credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
                return credentials;
            } else {
                if (MelrivioSdkManager.Api_Mgr.getUserSync(credentials) == null) {
                    errorCode = VlgErrorsEnum.CODE_1003;
                    // cancel(false) makes AsyncTask call onCancelled instead of onPostExecute, so
                    // the callback gets errorCode rather than a success.
                    cancel(false);
                    return null;
                }
            }
            return credentials;
        }

        @Override
        public void onCancelled() {
            callback.onFailure(errorCode);
        }

        @Override
        public void onPostExecute(VlgCredentials credentials) {
            if (credentials != null) {
                // Stores first, so that the login saved by setUserCredentials finds this entity.
                // The callback is told of success only after the credentials are active.
                storeCredentials(credentials);
                setUserCredentials(credentials);
                callback.onSuccess(null);
            }
        }
    }

    public void updateGuestAccount(VlgCredentials tempCredentials, SwgApiToken tokenResponse) {
        // Copies the access token, refresh token and expiry from the response into the temporary
        // credentials, then persists and activates them.
        tempCredentials.update(tokenResponse.getAccessToken(), tokenResponse.getRefreshToken(), tokenResponse.getExpiry());
        storeCredentials(tempCredentials);
        setUserCredentials(tempCredentials);
    }

    public void signOut(VlgCredentials userCredentials, VlgCredentials guestCredentials) {
        // if we are currently logged in as a customer
        // log out the user by removing any traces of the user
        if (userCredentials != null) {
            // The app switches to guest only when the signed-out account is the active one,
            // compared with equals. Signing out any other account just clears its data below.
            if (getCurrentCredentials() != null && getCurrentCredentials().equals(userCredentials)) {
                if (guestCredentials == null) {
                    signInAsGuest(new NoOpCallback(13));
                } else {
                    setUserCredentials(guestCredentials);
                }
            }
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            // Runs in every non-null case, whether or not the account was active. It clears the
            // account's stored credentials, the journey and its vehicle, the Bluetooth connection
            // and the bookings.
            realm.executeTransaction(new ClearCredentialsTransaction(this, userCredentials));
            MelrivioSdkManager.Journey_Mgr.clearJourney();
            MelrivioSdkManager.Journey_Mgr.clearJourneyVehicle();
            MelrivioSdkManager.Bluetooth_Mgr.destroyConnection();
            MelrivioSdkManager.Booking_Mgr_SB.setBookings(new ArrayList<>());
        }
    }
}
