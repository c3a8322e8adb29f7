/*
 * Animation listener that, when an animation ends, hides the fragment's BLE action progress view
 * and then enables and activates its action button, so the button is restored only after the
 * animation finishes.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melrivio.carshare.offline.OfflineWithBookingFragment;

public class BleActionAnimListener extends AnimatorListenerAdapter {
    public final OfflineWithBookingFragment fragment;

    public BleActionAnimListener(OfflineWithBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.fragment.bleActionProgress.setVisibility(View.GONE);
        this.fragment.bleActionBtn.setEnabled(true);
        this.fragment.bleActionBtn.setActivated(true);
    }
}
