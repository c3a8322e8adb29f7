/*
 * FragmentStatePagerAdapter that builds a fresh OnBoardingItemFragment per page, with the page
 * count taken from the onboarding configuration.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.onBoarding.OnBoardingItemFragment;

/** One onboarding page per configured page, each told its zero-based "position". */
public final class OnBoardingPagerAdapter extends FragmentStatePagerAdapter {

    public OnBoardingPagerAdapter(FragmentManager manager) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older lifecycle, where off-screen pages are
        // resumed too and told their visibility through setUserVisibleHint.
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getCount() {
        // Read on every call, so the count follows the configuration current at that moment.
        return BuildConfigurationUtils.getConfiguration().getFeatures().getOnboarding().getNumberOfPages();
    }

    @Override
    public Fragment getItem(int position) {
        final Bundle args = new Bundle();
        // The page index travels as a fragment argument, which survives recreation where a
        // constructor parameter would not.
        args.putInt("position", position);
        final OnBoardingItemFragment fragment = new OnBoardingItemFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
