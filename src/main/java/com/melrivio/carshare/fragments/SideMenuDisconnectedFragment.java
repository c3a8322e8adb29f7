/*
 * Builds the drawer menu for a signed-out visitor. It inflates the disconnected layout, shows the
 * extra web-view entry only when the configuration enables it, and handles taps on the
 * registration, FAQ, contact-us and extra entries. As in the connected menu, taps act only when
 * the host is a MainActivity and then close the drawer. None of these pages use credentials, so
 * FAQ and contact-us open with the app's language string instead of a token.
 */
package com.melrivio.carshare.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.activities.WebActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Urls;

public class SideMenuDisconnectedFragment extends Fragment {
    @BindView(R.id.nav_extra_webview)
    public View navExtraWebview;

    public SideMenuDisconnectedFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.drawer_disconnected_fragment, container, false);

        ButterKnife.bind(this, view);
        // This is the only entry whose visibility is set in code; the others keep the visibility
        // defined in the layout.
        navExtraWebview.setVisibility(BuildConfigurationUtils.getConfiguration().getFeatures().isExtraWebviewInMenuEnabled() ? View.VISIBLE : View.GONE);

        return view;
    }

    @Optional
    @OnClick({R.id.nav_extra_webview, R.id.nav_faq, R.id.nav_contact_us, R.id.nav_registration})
    public void onItemSelected(final View view) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) getActivity();
            final Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();

            switch (view.getId()) {
                case R.id.nav_registration:
                    final Intent intent = new Intent(getActivity(), SignInActivity.class);
                    // Sign-in is started through the activity with a fixed request code, so the
                    // result goes to MainActivity's onActivityResult, not to this fragment.
                    mainActivity.startActivityForResult(intent, 65123);
                    break;
                case R.id.nav_faq:
                    mainActivity.openUrlWithLanguage(urls.getFaq(), mainActivity.getLanguageString());
                    break;
                case R.id.nav_contact_us:
                    // The connected menu opens this same contact URL with an access token instead
                    // of a language string.
                    mainActivity.openUrlWithLanguage(urls.getContact(), mainActivity.getLanguageString());
                    break;
                case R.id.nav_extra_webview:
                    final Intent menuWebview = new Intent(getActivity(),WebActivity.class);
                    menuWebview.putExtra("url",BuildConfigurationUtils.getConfiguration().getUrls().getExtraMenuItem());
                    mainActivity.startActivity(menuWebview);
                default:
                    break;
            }

            mainActivity.closeDrawer();
        }
    }
}
