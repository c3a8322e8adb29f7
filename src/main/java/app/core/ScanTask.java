/*
 * One Runnable with two jobs, picked by which constructor built it. With a device, run connects
 * the manager to it. Without one, run reports CODE_2007 to the listener and then disconnects the
 * manager. The two device constructors differ only in where the manager and device come from.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.melrivio.carshare.ble.BleLeScanCallback;
import com.melrivio.carshare.ble.BluetoothListener;
import com.melrivio.carshare.ble.VuboxBleManager;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;

/**
 * The scan's runnables, by constructor:
 * (manager, listener) is the location check posted 3 s after a scan starts with GPS off: no scan
 * result came (any result cancels it), which on Android means location is off, so the attempt
 * fails with CODE_2007 and the link is dropped;
 * (manager, scanResult) and (leScanCallback, device) connect to the matching vubox.
 */
public class ScanTask implements Runnable {

    public final VuboxBleManager manager;
    public final BluetoothListener listener;
    public final BluetoothDevice device;

    public ScanTask(VuboxBleManager manager, BluetoothListener listener) {
        this.manager = manager;
        this.listener = listener;
        this.device = null;
    }

    public ScanTask(VuboxBleManager manager, ScanResult scanResult) {
        this.manager = manager;
        this.listener = null;
        this.device = scanResult.getDevice();
    }

    public ScanTask(BleLeScanCallback callback, BluetoothDevice device) {
        // The manager is the callback's owner.
        this.manager = callback.owner;
        this.listener = null;
        this.device = device;
    }

    @Override
    public void run() {
        // A device set by a constructor means the connect path. The listener is null there, so the
        // error path below is never reached.
        if (device != null) {
            manager.connect(device, false);
            return;
        }
        // The listener is told of the error before the link is dropped.
        listener.triggerError(VlgErrorsEnum.CODE_2007);
        manager.disconnect();
    }
}
