/*
 * A Runnable that returns the offline screen's Bluetooth button to its normal state by hiding the
 * progress wheel and letting the fragment redraw the button.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.offline.OfflineWithBookingFragment;

/**
 * Ends the offline screen's progress state: the wheel goes and the button shows the Bluetooth and
 * trip state again.
 */
public class BleStateResetTask implements Runnable {

    public final OfflineWithBookingFragment fragment;

    public BleStateResetTask(OfflineWithBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment may be detached by the time this runs; its views are then left alone.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.bleActionProgress.setVisibility(View.GONE);
        fragment.updateBleButton();
    }
}
