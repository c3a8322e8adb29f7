/*
 * One click listener class for four unrelated buttons. The constructor used sets kind, and onClick
 * switches on it to act on the stored target: open the scanner, leave onboarding for sign-in,
 * forward a click to the profile name, or copy the referral code.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.onBoarding.OnBoardingFragment;
import com.melrivio.carshare.referral.ReferFriendActivity;
import com.melrivio.carshare.scanner.ScanActivity;

/**
 * Each constructor pairs a kind with its target type; onClick casts target by kind, so the two
 * must stay in step.
 */
public final class IdentifierClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The default branch takes every kind other than 0, 1 and 2; only kind 3 is ever set for
        // it by the constructors.
        switch (this.kind) {
            case 0: {
                // Camera permission is already granted: the scanner opens at once, with the same
                // request code as after a grant.
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.startActivityForResult(new Intent(mainActivity, ScanActivity.class), 6866);
                return;
            }
            case 1: {
                // Log in: onboarding closes and the host opens sign-in (action 11).
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.target;
                // The fragment is dismissed first, and the sign-in action is sent only when its
                // listener is a DispatchTask; otherwise the click only closes it.
                onBoardingFragment.dismiss();
                if (onBoardingFragment.listener instanceof DispatchTask) {
                    ((DispatchTask) onBoardingFragment.listener).onAction(11);
                }
                return;
            }
            case 2: {
                // The profile icon acts as the profile name next to it.
                BottomSheetVehicleFragment fragment = (BottomSheetVehicleFragment) this.target;
                // Whatever click listener mProfileName has runs as if that view were tapped.
                fragment.mProfileName.performClick();
                return;
            }
            default: {
                ReferFriendActivity activity = (ReferFriendActivity) this.target;
                activity.copyReferralCode();
                return;
            }
        }
    }

    public IdentifierClickListener(MainActivity mainActivity) {
        this.kind = 0;
        this.target = mainActivity;
    }

    public IdentifierClickListener(OnBoardingFragment onBoardingFragment) {
        this.kind = 1;
        this.target = onBoardingFragment;
    }

    public IdentifierClickListener(BottomSheetVehicleFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    public IdentifierClickListener(ReferFriendActivity activity) {
        this.kind = 3;
        this.target = activity;
    }
}
