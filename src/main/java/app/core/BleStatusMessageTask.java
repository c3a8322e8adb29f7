/*
 * A Runnable that puts a given icon and message resource on the offline screen's Bluetooth button
 * and hides the progress wheel.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.offline.OfflineWithBookingFragment;

/**
 * Shows a connection result on the offline screen's button: its icon and its message, until
 * BleStatusTimeoutTask clears it.
 */
public class BleStatusMessageTask implements Runnable {

    public final OfflineWithBookingFragment fragment;
    public final int iconId;
    public final int messageId;

    public BleStatusMessageTask(OfflineWithBookingFragment fragment, int iconId, int messageId) {
        this.fragment = fragment;
        this.iconId = iconId;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        // Skipped when the fragment is no longer attached, since its views may be gone.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.bleActionProgress.setVisibility(View.GONE);
        fragment.bleActionBtn.setVisibility(View.VISIBLE);
        fragment.bleActionBtn.setImageResource(iconId);
        // messageId is a string resource id, so setText(int) loads the text from resources.
        fragment.bleActionText.setText(messageId);
    }
}
