/*
 * Runs the email and password login and carries it through to a logged-in user. submit checks both
 * fields, puts the credentials into the shared ApiConfiguration and opens the two-factor email
 * dialog. The dialog's success callback turns the returned user into a UserAccount and hands it to
 * onLoginSuccessful. Cancel and error clear the credentials and end the loading state. onCreate
 * must run before submit, because it binds the views that submit and enableLoading use.
 */
package app.panelview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ActivityAccessor;
import app.R;
import app.api.ApiAdapter;
import app.controller.ServiceNotificationHandler;
import app.global.LocationDataProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.Person;
import app.model.UserAccount;
import app.topbar.TopBarView;
import app.util.Util;

import com.google.gson.Gson;
import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthEmailDialog;
import com.sysarel.customcomponents.extension.ActivityKt;
import com.sysarel.customcomponents.notificationbanner.FleetBanner;
import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.configuration.Credential;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-view panel to log in with email and password: the credentials go out as basic
 * authentication, and the two-factor email dialog finishes the login. The user it returns becomes
 * the current user. The panel also leads to the registration.
 */
public class PanelControllerLogin extends PanelController {

    @Inject protected EventBus bus;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected ApiAdapter api;
    @Inject protected Context context;
    @Inject protected LocationDataProvider locationDataProvider;
    @Inject protected FleetRemoteConfig config;
    @Inject protected ServiceNotificationHandler serviceNotificationHandler;
    @Inject protected UserDataProvider userDataProvider;

    /**
     * Set in onCreate from the panel's layout, and null before that.
     */
    private EditText inputEmail;
    private EditText inputPassword;
    private TextView buttonLogin;
    private ProgressBar loadingIndicator;

    public PanelControllerLogin() {
        super();
        // Injection runs in the constructor, so the injected fields are set before onCreate or any
        // callback uses them.
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_login;
    }

    @Override
    protected void onCreate() {
        // analytics is not declared here; it comes from PanelController.
        analytics.trackScreen("Login");

        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.CLOSE);
        topbar.setButtonRight(TopBarView.ButtonType.NONE);
        topbar.setLogoEnabled(true);

        ViewGroup root = getRootView();
        inputEmail = root.findViewById(R.id.input_email);
        inputPassword = root.findViewById(R.id.input_password);
        buttonLogin = root.findViewById(R.id.button_login);
        loadingIndicator = root.findViewById(R.id.loading_indicator);

        buttonLogin.setOnClickListener(v -> submit());
        root.findViewById(R.id.button_register).setOnClickListener(v -> {
            // Marks the registration as started before posting the event that shows its first
            // panel.
            userDataProvider.setInRegistrationProcess(true);
            new PanelFragment.EventShow(new PanelControllerRegistrationPersonalData()).post();
        });
    }

    /**
     * An empty field is refused on the panel; nothing is sent then.
     */
    void submit() {
        // Only the email is trimmed; the password is sent exactly as typed, spaces included.
        String email = inputEmail.getText().toString().trim();
        String password = inputPassword.getText().toString();
        // The email is checked first, so when both fields are empty only the email field shows an
        // error.
        if (TextUtils.isEmpty(email)) {
            inputEmail.setError(context.getString(R.string.login_error_email_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            inputPassword.setError(context.getString(R.string.login_error_password_empty));
            return;
        }

        Activity activity = activityAccessor.getCurrentActivity();
        Util.hideKeyboard(activity, getRootView());
        // Loading starts before the request and disables the button, so a second tap cannot start
        // another login meanwhile.
        enableLoading(true);
        // The credentials go onto the shared ApiConfiguration before the dialog opens. Cancel and
        // error clear them again, while success leaves them in place.
        ApiConfiguration.INSTANCE.setAuthentication(ApiConfiguration.ApiVersion.VERSION_3, Credential.AuthenticationType.BASIC, Util.encryptCredentials(email, password, activity));

        TwoFactorAuthEmailDialog dialog = new TwoFactorAuthEmailDialog(email);
        dialog.setCancelCallback(() -> {
            ApiConfiguration.INSTANCE.clearAuthentication();
            enableLoading(false);
            // Kotlin function callbacks must return Unit, hence Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.show(activityAccessor.getCurrentActivity().getSupportFragmentManager(), user -> {
            // As at registration, the answer's user is copied into UserAccount and Person by its
            // JSON names.
            UserAccount userAccount = new Gson().fromJson(new Gson().toJson(user.getUser()), UserAccount.class);
            userAccount.setPerson(new Gson().fromJson(new Gson().toJson(user.getUser()), Person.class));
            // The token is taken from the answer's auth part, not from the user object.
            userAccount.setAccessTokenV4(user.getAuth().getToken());
            onLoginSuccessful(userAccount);
            return Unit.INSTANCE;
        }, error -> {
            ApiConfiguration.INSTANCE.clearAuthentication();
            enableLoading(false);
            Activity current = activityAccessor.getCurrentActivity();
            // The banner needs both a current activity and a bound view, because the error can
            // arrive after the panel's view is gone.
            if (current != null && isUiBound()) {
                ActivityKt.showNotificationBanner(current, getRootView(),
                        current.getString(R.string.default_error_title),
                        error.getMessage() != null ? error.getMessage() : current.getString(R.string.default_error_message),
                        FleetBanner.BannerType.Error.INSTANCE);
            }
            return Unit.INSTANCE;
        });
    }

    private void onLoginSuccessful(UserAccount user) {
        // The user is handed to UserDataProvider before the login event is posted. The panel is
        // closed only after both.
        userDataProvider.setCurrentUser(user);
        new UserDataProvider.UserLogInEvent(user).post();
        analytics.trackUserLogged(true);
        enableLoading(false);
        new PanelFragment.EventClose().post();

        Activity activity = activityAccessor.getCurrentActivity();
        // The service notification is skipped when no activity is current.
        if (activity != null) {
            serviceNotificationHandler.showServiceNotification(activity);
        }
    }

    private void enableLoading(boolean loading) {
        // Callbacks may arrive after the view is gone, so the views are touched only while the UI
        // is bound.
        if (isUiBound()) {
            loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
            buttonLogin.setEnabled(!loading);
        }
    }
}
