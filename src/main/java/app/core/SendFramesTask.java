/*
 * Runnable that only asks the BLE manager to send its next queued frame; all queue handling stays
 * inside the manager.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;

/**
 * Posted 200 ms after each frame write: sends the next queued frame.
 */
public class SendFramesTask implements Runnable {

    public final VuboxBleManager manager;

    public SendFramesTask(VuboxBleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.sendNextFrame();
    }
}
