/*
 * Builds the drawer menu shown to a signed-in user. It inflates the connected layout, shows or
 * hides entries according to the build configuration's feature flags, and greets the current user
 * by nickname. Every tapped entry goes through one click handler, which acts only when the host is
 * a MainActivity; it opens a web page, dialog or activity for the entry and then closes the
 * drawer. Six of the nine entries need credentials, which are read fresh on each tap, so those
 * entries do nothing while no user is authenticated. The refer-a-friend entry's visibility can
 * also be changed later from outside through updateReferFriendVisibility.
 */
package com.melrivio.carshare.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.WebActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.Urls;
import com.melrivio.carshare.dialog.CallSupportDialog;
import com.melrivio.carshare.referral.ReferFriendActivity;
import com.melrivio.carshare.sat.SATActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import app.core.AnalyticsTracker;
import app.core.DialogHelper;
import io.reactivex.disposables.Disposable;
import app.core.CityManager;

public class SideMenuConnectedFragment extends Fragment {
    @BindView(R.id.nav_account)
    public View navAccount;
    @BindView(R.id.nav_promo)
    public View freeMinutes;
    @BindView(R.id.nav_billing)
    public View navBilling;
    @BindView(R.id.nav_scheduled_trips)
    public View navScheduledTrip;
    @BindView(R.id.nav_refer_a_friend)
    public View navReferFriendTrip;
    @BindView(R.id.nav_extra_webview)
    public View navExtraWebview;
    @BindView(R.id.welcome_connected_message)
    public TextView welcomeTextView;

    public SideMenuConnectedFragment() {

    }

    /**
     * Shows the refer-a-friend entry only when three conditions all hold: the referral block
     * exists in the configuration, it is enabled, and the caller reports the user as inside a
     * service area. If any condition fails, the entry is hidden with GONE so it takes no space.
     * The null check comes first so getEnabled is never called on a missing block. The view must
     * already be bound, so this must not run before onCreateView.
     */
    public void updateReferFriendVisibility(boolean isInServiceArea){
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getReferral() != null
                && BuildConfigurationUtils.getConfiguration().getFeatures().getReferral().getEnabled()
                && isInServiceArea) {
            navReferFriendTrip.setVisibility(View.VISIBLE);
        } else {
            navReferFriendTrip.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.drawer_connected_fragment, container, false);

        // Binds the annotated fields and click handlers to this view; every field used below
        // depends on it.
        ButterKnife.bind(this, view);

        final Configuration config = BuildConfigurationUtils.getConfiguration();

        freeMinutes.setVisibility(config.getFeatures().getFreeMinutesEnabled() ? View.VISIBLE : View.GONE);
        // Billing is always shown, unlike the flag-driven entries around it.
        navBilling.setVisibility(View.VISIBLE);
        navScheduledTrip.setVisibility(config.getFeatures().getScheduleATrip().getEnabled() ?
                View.VISIBLE : View.GONE);
        // The user counts as inside a service area only when a city is set and its id is not "-1";
        // an unset city or an id of "-1" both pass false and hide the referral entry. isUnset is
        // checked first, so getCityId is not called when no city is set.
        updateReferFriendVisibility(!CityManager.INSTANCE.isUnset() &&
                !CityManager.INSTANCE.getCityId().equals("-1"));
        navExtraWebview.setVisibility(config.getFeatures().isExtraWebviewInMenuEnabled() ? View.VISIBLE : View.GONE);

        // SideMenuFragment shows this fragment only when Credentials_Mgr reports an authenticated
        // user, which is why a current user is read here without a check.
        welcomeTextView.setText(getString(R.string.TXT_MENU_WELCOME_TITLE,
                MelrivioSdkManager.Api_Mgr.getCurrentUser().getNickname()));

        return view;
    }

    @Optional
    @OnClick({R.id.nav_account, R.id.nav_promo, R.id.nav_billing, R.id.nav_scheduled_trips, R.id.nav_refer_a_friend, R.id.nav_extra_webview, R.id.nav_faq, R.id.nav_contact_us, R.id.nav_helpdesk})
    public void onItemSelected(final View view) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) getActivity();
            final Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();
            // Credentials are read once per tap and stay null when no user is authenticated. Every
            // credential branch below checks for null and then does nothing, but the drawer still
            // closes.
            final VlgCredentials credentials = (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) ?
                    MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials() : null;

            switch (view.getId()) {
                case R.id.nav_account:
                    // Only the account page uses the longer openUrl overload, passing the access
                    // token, two nulls, the web close icon and false; the other token pages use
                    // openUrlWithToken.
                    if (credentials != null) {
                        mainActivity.openUrl(urls.getAccount(), credentials.getAccesstoken(),
                                null, null, R.drawable.ic_web_close, false);
                    }
                    break;
                case R.id.nav_promo:
                    if (credentials != null) {
                        mainActivity.openUrlWithToken(urls.getFreeMinute(), credentials.getAccesstoken());
                    }
                    break;
                case R.id.nav_billing:
                    if (credentials != null) {
                        mainActivity.openUrlWithToken(urls.getBilling(), credentials.getAccesstoken());
                    }
                    break;
                case R.id.nav_faq:
                    // The FAQ needs no sign-in; it opens with the activity's language string
                    // instead of a token.
                    mainActivity.openUrlWithLanguage(urls.getFaq(), mainActivity.getLanguageString());
                    break;
                case R.id.nav_contact_us:
                    if (credentials != null) {
                        mainActivity.openUrlWithToken(urls.getContact(), credentials.getAccesstoken());
                    }
                    break;
                case R.id.nav_helpdesk:
                    // The number comes from the current city's contact phone. When the city lookup
                    // returns null or the number is empty, the call-center string resource is used
                    // instead; for example, a city whose contact number is "" falls back to
                    // TXT_CALL_CENTER_NUMBER.
                    String pnContact = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()) != null
                            ? MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()).getContactPhoneNumber():"";
                    if(TextUtils.isEmpty(pnContact)){
                        pnContact = mainActivity.getString(R.string.TXT_CALL_CENTER_NUMBER);
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", pnContact);
                    final CallSupportDialog newFragment = new CallSupportDialog();
                    newFragment.setArguments(bundle);
                    DialogHelper.showDialog(mainActivity, newFragment, "call_dlg");
                    break;
                case R.id.nav_scheduled_trips:
                    if (credentials != null) {
                        // The analytics event is logged only when the screen actually opens, that
                        // is, for an authenticated user.
                        AnalyticsTracker.logEvent("sat", "sat_my_trips_opened_from_menu", null);
                        Intent intent = new Intent(getContext(), SATActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.nav_refer_a_friend:
                    if (credentials != null) {
                        Intent intent = new Intent(getContext(), ReferFriendActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.nav_extra_webview:
                    // The URL comes straight from configuration and is passed to WebActivity under
                    // the "url" extra. No credentials are needed, so this entry behaves the same
                    // as in the signed-out menu.
                    final Intent menuWebview = new Intent(getActivity(),WebActivity.class);
                    menuWebview.putExtra("url",BuildConfigurationUtils.getConfiguration().getUrls().getExtraMenuItem());
                    mainActivity.startActivity(menuWebview);
                default:
                    break;
            }

            // Runs after every branch, including those that did nothing for lack of credentials,
            // so a tap always closes the drawer when the host is a MainActivity.
            mainActivity.closeDrawer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(new Disposable[]{null});
    }
}
