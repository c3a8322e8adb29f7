/*
 * Hosts the side drawer and swaps its content between the signed-in and signed-out menus according
 * to the current authentication state. Each resume clears the remembered child and rebuilds it, so
 * a sign-in or sign-out made elsewhere shows when the screen returns; refreshMenu can also be
 * called directly. currentFragment is the shared state: replaceFragment uses it to choose between
 * a fresh replace and a detach-attach refresh, and updateReferralVisibility uses it to reach the
 * connected menu.
 */
package com.melrivio.carshare.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

public class SideMenuFragment extends Fragment {
    /**
     * Child menu last placed in the drawer; it is null before the first replace and after each
     * resume.
     */
    public Fragment currentFragment = null;
    @BindView(R.id.menu_drawer_content)
    public FrameLayout drawerContent;
    @BindView(R.id.app_version)
    public AppCompatTextView versionText;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view;
        // The layout choice only decides whether the powered-by footer is included. Both layouts
        // must contain the version text and drawer content ids, or binding fails.
        if (BuildConfigurationUtils.getConfiguration().getUi().getPoweredByVisible()) {
            view = inflater.inflate(R.layout.drawer_fragment_keyframe_with_powered_by, container, false);
        } else {
            view = inflater.inflate(R.layout.drawer_fragment_keyframe_without_powered_by, container, false);
        }

        ButterKnife.bind(this, view);

        // The version and build parts are fixed literals; only the part in parentheses comes from
        // configuration.
        versionText.setText(String.format("v%1$s b%2$s (%3$s)", "3.1", 26, BuildConfigurationUtils.getConfiguration().getVersion()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing currentFragment makes replaceFragment do a real replace with the new instance,
        // rather than a detach-attach of the old one.
        currentFragment = null;
        refreshMenu();
    }

    public void refreshMenu() {
        // Returns early when not added, because child fragment transactions need an attached host.
        if (!isAdded())
            return;

        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            replaceFragment(new SideMenuConnectedFragment());
        } else {
            replaceFragment(new SideMenuDisconnectedFragment());
        }
    }

    /**
     * When the class matches, the passed-in fragment is dropped and the existing one is detached
     * and reattached. This rebuilds its view, so its onCreateView runs again and rereads
     * configuration and user data.
     */
    public final void replaceFragment(final Fragment fragment) {
        if (!isAdded())
            return;

        FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Same menu type: refresh the current fragment instead of replacing it
        if (currentFragment != null && currentFragment.getClass().equals(fragment.getClass())) {
            transaction.detach(currentFragment);
            transaction.attach(currentFragment);
        } else {
            transaction.replace(drawerContent.getId(), fragment);
            currentFragment = fragment;
        }

        // commitAllowingStateLoss lets the swap run even after state was saved, at the cost that
        // the change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void updateReferralVisibility(boolean isInServiceArea){
        // Does nothing while the signed-out menu is shown or before any menu exists.
        if (currentFragment != null && currentFragment instanceof SideMenuConnectedFragment) {
            ((SideMenuConnectedFragment) currentFragment).updateReferFriendVisibility(isInServiceArea);
        }
    }
}
