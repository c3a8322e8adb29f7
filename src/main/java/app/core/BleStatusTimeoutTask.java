/*
 * A Runnable that marks the connection result as no longer shown and then runs the reset task.
 */
package app.core;

import com.melrivio.carshare.offline.OfflineWithBookingFragment;

/**
 * Runs 3 s after a connection result is shown: the message is cleared and the button follows the
 * Bluetooth state again.
 */
public class BleStatusTimeoutTask implements Runnable {

    public final OfflineWithBookingFragment fragment;

    public BleStatusTimeoutTask(OfflineWithBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Cleared before the reset and even when the fragment is detached, because
        // BleStateResetTask returns early in that case.
        fragment.connectionResultShown = false;
        new BleStateResetTask(fragment).run();
    }
}
