/*
 * Keeps the current user account in memory, mirrors it to persisted storage and to the API
 * client's authentication, and announces changes on the EventBus. setCurrentUser chooses between
 * persisting and logging out by asking isLoggedIn whether both access tokens are present. Startup
 * restores the persisted account and requests fresh details, and the UserResponse handler merges
 * missing tokens before setting the user again. The login event handler adds push segments that
 * the public logOut removes.
 */
package app.global;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.AppEvent;
import app.communication.requests.UserRequest;
import app.communication.responses.UserResponse;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.pushnotification.PushNotificationWrapper;

import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.configuration.Credential;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDataProvider {

    // ---------------------------------------------------------------------------------------------
    // Event Types
    // ---------------------------------------------------------------------------------------------

    public static class UserDataUpdateEvent extends AppEvent {
        private UserAccount _user;

        public UserDataUpdateEvent(UserAccount user) {
            super();
            _user = user;
        }

        public UserAccount user() { return _user; }
    }

    /**
     * This is a non-static inner class, so instances exist only with an enclosing
     * UserDataProvider, as in logOut.
     */
    public class UserLogOutEvent extends UserDataUpdateEvent {
        public UserLogOutEvent(UserAccount user) {
            super(user);
        }
    }

    public static class UserLogInEvent extends UserDataUpdateEvent {
        public UserLogInEvent(UserAccount user) {
            super(user);
        }
    }


    // ---------------------------------------------------------------------------------------------
    // Member Variables
    // ---------------------------------------------------------------------------------------------

    @Inject protected Context context;
    @Inject protected EventBus bus;
    @Inject protected PushNotificationWrapper pushNotification;
    private UserAccount _currentUser = null;
    private boolean isInRegistrationProcess = false;


    // ---------------------------------------------------------------------------------------------
    // Constructors and Initialization
    // ---------------------------------------------------------------------------------------------

    public UserDataProvider() {
        // Inject dependencies
        ApplicationModule.getComponent().inject(this);

        // Subscribe to events
        bus.register(this);
    }


    // ---------------------------------------------------------------------------------------------
    // Actions
    // ---------------------------------------------------------------------------------------------

    public void tryLoginFromPersistedData() {
        // A missing or token-less persisted account makes setCurrentUser log out and post a logout
        // event; only a non-null user leads to the detail request.
        setCurrentUser(UserAccount.get(context));

        if(_currentUser != null) {
            UserRequest request = new UserRequest();
            request.requestUserDetail(_currentUser);
        }
    }

    public void logOut() {
        logOut(true);
        // These two segment names match the ones onLogin adds; the private logOut does not remove
        // them.
        pushNotification.removeSegment("userId");
        pushNotification.removeSegment("locationId");
    }

    private void logOut(boolean doPublishEvent) {
        // Clear user
        UserAccount.delete(context);
        // Storage is deleted and the field cleared before the event is posted, so subscribers that
        // read storage or getCurrentUser find no user.
        _currentUser = null;

        // Publish user event
        if(doPublishEvent) {
            bus.post(new UserLogOutEvent(null));
        }

        // Delete cookie data
        clearUserCookies();
    }


    // ---------------------------------------------------------------------------------------------
    // Getters and Setters
    // ---------------------------------------------------------------------------------------------

    public boolean isLoggedIn() {
        UserAccount user = getCurrentUser();
        // Both tokens must be non-empty; TextUtils.isEmpty treats null and "" alike.
        return user != null &&
                !TextUtils.isEmpty(user.getAccessTokenV1()) &&
                !TextUtils.isEmpty(user.getAccessTokenV4());
    }

    public UserAccount getCurrentUser() {
        return _currentUser;
    }

    public void setCurrentUser(UserAccount user) {
        // Assign new user
        _currentUser = user;

        // Manage persistence
        if(isLoggedIn()) {
            // The V1 token becomes a bearer credential for API version 3, and the V4 token is set
            // through the single-argument overload, before the account is persisted.
            ApiConfiguration.INSTANCE.setAuthentication(ApiConfiguration.ApiVersion.VERSION_3, Credential.AuthenticationType.BEARER, _currentUser.getAccessTokenV1());
            ApiConfiguration.INSTANCE.setAuthentication(_currentUser.getAccessTokenV4());
            UserAccount.persist(context, _currentUser);
        } else {
            // Any user without both tokens, including null, is deleted and authentication is
            // cleared; logOut then posts UserLogOutEvent and clears cookies, while push segments
            // stay.
            UserAccount.delete(context);
            ApiConfiguration.INSTANCE.clearAuthentication();
            logOut(true);
        }
    }

    public boolean isInRegistrationProcess() {
        return isInRegistrationProcess;
    }

    public void setInRegistrationProcess(boolean inRegistrationProcess) {
        isInRegistrationProcess = inRegistrationProcess;
    }

    public void clearUserCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every WebView cookie, not only the user's; null means no completion callback.
        cookieManager.removeAllCookies(null);
    }


    // ---------------------------------------------------------------------------------------------
    // Event Handler
    // ---------------------------------------------------------------------------------------------

    @Subscribe
    public void onUserResponse(UserResponse response) {
        // On failure, subscribers still get an update event carrying the unchanged current user.
        if(!response.didSucceed()) {
            // Keep the current user and its tokens on failure
            bus.post(new UserDataUpdateEvent(getCurrentUser()));
        } else {
            // A response without tokens keeps the previous ones: V1 comes from the current user,
            // and V4 from the token the API configuration currently holds.
            if (response.user.getAccessTokenV1() == null) {
                response.user.setAccessTokenV1(getCurrentUser().getAccessTokenV1());
            }
            if (response.user.getAccessTokenV4() == null) {
                String currentToken = ApiConfiguration.INSTANCE.getAuthenticationToken();
                response.user.setAccessTokenV4(currentToken);
            }
            // setCurrentUser persists the user or logs out depending on the merged tokens, and the
            // login event then carries whatever user it left.
            setCurrentUser(response.user);
            bus.post(new UserLogInEvent(getCurrentUser()));
        }
    }

    @Subscribe
    public void onLogin(CurrentUserViewModel.EventActiveUserChanged event) {
        UserAccount user = getCurrentUser();
        // Without a current user, no segments are added; the ids are sent as strings.
        if(user != null) {
            pushNotification.addSegment(new Pair<>("userId", String.valueOf(user.getUserId())));
            pushNotification.addSegment(new Pair<>("locationId", String.valueOf(user.getLocationId())));
        }
    }
}
