/*
 * Builds the side menu and keeps its user section in step with the current user. onCreate sets up
 * the top bar, wires each menu entry and calls showUser once. While the panel is resumed it is
 * registered on the EventBus, and each EventActiveUserChanged redraws the user section. Entries
 * that open a panel go through onItem, which tracks the entry's name and posts a new panel; share
 * and logout have their own handlers.
 */
package app.panelview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ActivityAccessor;
import app.R;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.topbar.TopBarView;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Side panel of the main menu: the user's name and credit, and the entries to the profile, the
 * reservation history, nearby vehicles, help, the tutorial, privacy settings, sharing the app, and
 * logging in or out.
 */
public class PanelControllerMainMenu extends PanelController {

    @Inject protected EventBus bus;
    @Inject protected Context context;
    @Inject protected TextProvider textProvider;
    @Inject protected CurrentUserViewModel currentUserViewModel;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected LocationDataProvider locationDataProvider;
    @Inject protected FleetRemoteConfig config;
    @Inject protected UserDataProvider userDataProvider;

    /**
     * Injected in the constructor, so bus, analytics and the providers are set before onCreate
     * runs.
     */
    public PanelControllerMainMenu() {
        super();
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.SIDE_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_main_menu;
    }

    @Override
    protected void onCreate() {
        analytics.trackScreen("Main Menu");
        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.CLOSE);
        topbar.setButtonRight(TopBarView.ButtonType.NONE);
        topbar.setLogoEnabled(true);

        // Each label here is the name sent to analytics when the entry is tapped.
        onItem(R.id.menu_item_profile, "Profile", () -> new PanelControllerWeb(PanelControllerWeb.Destination.QUICK_ACCESS));
        onItem(R.id.menu_item_history, "Reservation History", PanelControllerReservationHistory::new);
        onItem(R.id.menu_item_nearby, "Nearby Vehicles", PanelControllerNearbyVehicles::new);
        onItem(R.id.menu_item_help, "Help", () -> new PanelControllerWeb(PanelControllerWeb.Destination.HELP));
        onItem(R.id.menu_item_tutorial, "Tutorial", PanelControllerTutorial::new);
        onItem(R.id.menu_item_privacy, "Privacy Settings", PanelControllerPrivacySettings::new);
        onItem(R.id.menu_item_login, "Login", PanelControllerLogin::new);
        // Sharing opens no panel, so it is wired directly instead of through onItem; share does
        // its own tracking.
        getRootView().findViewById(R.id.menu_item_share).setOnClickListener(v -> share());
        getRootView().findViewById(R.id.menu_item_logout).setOnClickListener(v -> {
            analytics.trackMenuOptionsChosen("Logout");
            // Logs out before the close event is posted.
            userDataProvider.logOut();
            new PanelFragment.EventClose().post();
        });
        showUser();
    }

    @Override
    protected void onResume() {
        // Registration lasts only from resume to pause, so user changes posted while paused are
        // not received. onResume does not redraw the user section.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
    }

    /**
     * Delivered on the main thread, because showUser changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveUserChanged(CurrentUserViewModel.EventActiveUserChanged event) {
        // An event may arrive after the views are gone, so the redraw requires a bound UI.
        if (isUiBound()) {
            showUser();
        }
    }

    /**
     * panel.create runs on every tap, so each tap posts a fresh panel instance.
     */
    private void onItem(int id, String name, PanelFactory panel) {
        getRootView().findViewById(id).setOnClickListener(v -> {
            analytics.trackMenuOptionsChosen(name);
            new PanelFragment.EventShow(panel.create()).post();
        });
    }

    /**
     * The entries that need a user show only while one is logged in; login only while none is.
     */
    private void showUser() {
        UserAccount user = currentUserViewModel.getCurrentUser();
        // Counts as logged in only when UserDataProvider says so and a current user exists; if
        // either is missing, the user section is hidden.
        boolean loggedIn = userDataProvider.isLoggedIn() && user != null;
        int userOnly = loggedIn ? View.VISIBLE : View.GONE;
        // Profile, history, share and logout are shown together with the name and credit. Login is
        // shown only in the opposite case.
        for (int id : new int[]{R.id.label_user_name, R.id.label_credit, R.id.menu_item_profile,
                R.id.menu_item_history, R.id.menu_item_share, R.id.menu_item_logout}) {
            getRootView().findViewById(id).setVisibility(userOnly);
        }
        getRootView().findViewById(R.id.menu_item_login).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // The texts are set only while logged in; while hidden, the labels keep whatever they
        // showed before.
        if (loggedIn) {
            ((TextView) getRootView().findViewById(R.id.label_user_name)).setText(
                    textProvider.get(R.string.menu_user_name).setUser(user).toString());
            ((TextView) getRootView().findViewById(R.id.label_credit)).setText(
                    textProvider.get(R.string.menu_credit).setCredit(user).toString());
        }
    }

    private void share() {
        UserAccount user = currentUserViewModel.getCurrentUser();
        Activity activity = activityAccessor.getCurrentActivity();
        // Without a user or an activity, nothing happens and nothing is tracked.
        if (user == null || activity == null) {
            return;
        }
        analytics.trackShareThisApp();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The user's referral code goes into the shared text through TextProvider's setShareRef.
        intent.putExtra(Intent.EXTRA_TEXT, textProvider.get(R.string.menu_share_text).setShareRef(textProvider, user.getReferralCode()).toString());
        activity.startActivity(Intent.createChooser(intent, textProvider.getStr(R.string.menu_share)));
    }

    /**
     * Lets the constructor references and lambdas above be passed around without creating any
     * panel until a tap.
     */
    private interface PanelFactory {
        PanelController create();
    }
}
