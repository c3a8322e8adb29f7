/*
 * Swaps the offline screen's Bluetooth button for its progress indicator when the task runs.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.offline.OfflineWithBookingFragment;

/**
 * Posted when the offline screen's Bluetooth button is tapped: the button gives way to the
 * progress wheel until BleStateResetTask runs.
 */
public class ActionStartTask implements Runnable {

    public final OfflineWithBookingFragment fragment;

    public ActionStartTask(OfflineWithBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The task may run after the fragment has left its activity; its views are then left
        // alone.
        if (!fragment.isAdded()) {
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the wheel shows.
        fragment.bleActionBtn.setVisibility(View.INVISIBLE);
        fragment.bleActionProgress.setVisibility(View.VISIBLE);
    }
}
