/*
 * Shows the last registration screen. onCreate records the screen view and clears the
 * in-registration flag on the user data provider. It then sets up the top bar with only a close
 * button, fills the greeting with the current user and makes the submit button post a close event.
 * Once the panel goes away, onDestroy asks the notification handler to show service notifications
 * on whichever activity is current then.
 */
package app.panelview;

import android.app.Activity;
import android.widget.TextView;

import app.ActivityAccessor;
import app.R;
import app.controller.ServiceNotificationHandler;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.topbar.TopBarView;

import javax.inject.Inject;

/**
 * Last panel of the registration: it greets the new user, ends the registration process and, when
 * closed, shows the service notifications.
 */
public class PanelControllerRegistrationSuccessful extends PanelController {

    @Inject protected TextProvider textProvider;
    @Inject protected UserDataProvider userDataProvider;
    @Inject protected ServiceNotificationHandler serviceNotificationHandler;
    @Inject protected ActivityAccessor activityAccessor;

    public PanelControllerRegistrationSuccessful() {
        super();
        // Fields are filled only after super() returns, so the injected members are still null
        // while the base constructor runs.
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_registration_successful;
    }

    @Override
    protected void onCreate() {
        analytics.trackScreen("Registration - Successful");
        // Cleared as soon as the screen is created, before the user taps anything.
        userDataProvider.setInRegistrationProcess(false);

        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.NONE);
        topbar.setButtonRight(TopBarView.ButtonType.CLOSE);
        topbar.setLogoEnabled(true);

        TextView message = getRootView().findViewById(R.id.registration_successful_message);
        message.setText(textProvider.get(R.string.registration_successful_message).setUser(userDataProvider.getCurrentUser()).toString());
        // The button does not remove the panel itself; it posts an EventClose, and the panel is
        // closed by whatever receives that event.
        getRootView().findViewById(R.id.button_submit).setOnClickListener(v -> new PanelFragment.EventClose().post());
    }

    @Override
    protected void onDestroy() {
        // With no current activity, the service notifications are skipped, not kept for later.
        Activity activity = activityAccessor.getCurrentActivity();
        if (activity != null) {
            serviceNotificationHandler.showServiceNotification(activity);
        }
    }
}
