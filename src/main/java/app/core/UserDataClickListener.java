/*
 * One click listener class serves five screens. The constructor chosen sets kind and stores
 * target. onClick switches on kind, casts target back, and runs that screen's action: close the
 * profile picker, leave onboarding, recentre on the trip, forward the click to the profile name,
 * or copy the referral code.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.map.MapController;
import com.melrivio.carshare.onBoarding.OnBoardingFragment;
import com.melrivio.carshare.profile.SelectProfileActivity;
import com.melrivio.carshare.referral.ReferFriendActivity;

/**
 * Each constructor pairs a kind with its target type; onClick casts target by kind, so the two
 * must stay in step.
 */
public final class UserDataClickListener implements View.OnClickListener {
    /**
     * Both fields are fixed at construction. Kinds 0 to 3 select explicit cases, and 4 from the
     * referral constructor falls to the default case.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SelectProfileActivity) this.target).finish();
                return;
            case 1: {
                // Sign up: onboarding closes and the host opens the registration page (action 12).
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.target;
                // Onboarding is dismissed before the action is sent, so the host reacts with the
                // fragment already closing.
                onBoardingFragment.dismiss();
                // The action goes out only when the fragment's listener implements DispatchTask.
                // Otherwise onboarding just closes.
                if (onBoardingFragment.listener instanceof DispatchTask) {
                    ((DispatchTask) onBoardingFragment.listener).onAction(12);
                }
                return;
            }
            case 2:
                // In trip, the locate button centres on the trip again.
                ((MapController) this.target).centerOnInTrip();
                return;
            case 3:
                // The arrow acts as the profile name next to it.
                ((BottomSheetVehicleFragment) this.target).mProfileName.performClick();
                return;
            default:
                ((ReferFriendActivity) this.target).copyReferralCode();
                return;
        }
    }

    /**
     * Each constructor sets kind and target together. For example, passing a MapController gives
     * kind 2, which onClick casts back to MapController and recentres.
     */
    public UserDataClickListener(SelectProfileActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public UserDataClickListener(OnBoardingFragment onBoardingFragment) {
        this.kind = 1;
        this.target = onBoardingFragment;
    }

    public UserDataClickListener(MapController mapController) {
        this.kind = 2;
        this.target = mapController;
    }

    public UserDataClickListener(BottomSheetVehicleFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    public UserDataClickListener(ReferFriendActivity activity) {
        this.kind = 4;
        this.target = activity;
    }
}
