/*
 * One click listener shared by several screens. A constructor records a kind tag together with the
 * matching target, and onClick switches on that tag to cast the target and act. The actions are:
 * request the camera permission, persist a hidden location-usage notice and dismiss its fragment,
 * recenter the map and log an analytics event, or dismiss the onboarding fragment.
 */
package app.core;

import android.preference.PreferenceManager;
import android.view.View;

import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.fragments.LocationUsageFragment;
import com.melrivio.carshare.map.MapController;
import com.melrivio.carshare.onBoarding.OnBoardingFragment;

import java.util.Objects;

public final class LocalCampaignClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch and decides which type target is cast to, so the two must always
     * be set as a pair.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                androidx.fragment.app.FragmentManager fragmentManager = MainActivity.fragmentManager;
                Objects.requireNonNull(mainActivity);
                // The request code comes back in the activity's permission-result callback and
                // identifies this request there.
                androidx.core.app.ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.CAMERA"}, 6857);
                return;
            case 4:
                LocationUsageFragment locationUsageFragment = (LocationUsageFragment) this.target;
                Objects.requireNonNull((Interceptors) locationUsageFragment.listener);
                androidx.fragment.app.FragmentManager sharedFragmentManager = MainActivity.fragmentManager;
                // Writes false under "loc_usage_show" before dismissing; apply commits the change
                // asynchronously.
                PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.reference.get()).edit().putBoolean("loc_usage_show", false).apply();
                locationUsageFragment.dismiss();
                return;
            case 5:
                MapController mapController = (MapController) this.target;
                mapController.updateRecenterButton(true);
                AnalyticsTracker.logEvent("ui_action", "center_user", null);
                return;
            // Kind 6, set by the OnBoardingFragment constructor, falls through to this branch.
            default:
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.target;
                int initialPage = OnBoardingFragment.INITIAL_PAGE;
                onBoardingFragment.dismiss();
                return;
        }
    }

    public LocalCampaignClickListener(MainActivity mainActivity) {
        this.kind = 3;
        this.target = mainActivity;
    }

    public LocalCampaignClickListener(OnBoardingFragment onBoardingFragment) {
        this.kind = 6;
        this.target = onBoardingFragment;
    }

    public LocalCampaignClickListener(MapController mapController) {
        this.kind = 5;
        this.target = mapController;
    }
}
