/*
 * A runnable that starts GATT service discovery on the given connection.
 */
package app.core;

import android.bluetooth.BluetoothGatt;

/**
 * Posted by VuboxBleManager once the link is up: starts the service discovery.
 */
public class GattConnectedTask implements Runnable {

    public final BluetoothGatt gatt;

    public GattConnectedTask(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        // discoverServices only starts the discovery. The results arrive later through the GATT
        // callback's onServicesDiscovered, and the boolean it returns is not checked here.
        gatt.discoverServices();
    }
}
