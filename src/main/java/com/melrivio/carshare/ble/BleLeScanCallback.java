/*
 * Filters results of the legacy LE scan against the owner's target id and passes matching devices
 * on. A result is ignored while the owner is connecting, when the device or scan record is null,
 * or when the owner has no id; otherwise the id must appear, ignoring case, inside either the name
 * parsed from the raw record or the device's own name.
 */
package com.melrivio.carshare.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrivio.carshare.ble.utils.CommonUtil;

import app.core.Diagnostics;
import app.core.ScanTask;

public class BleLeScanCallback implements BluetoothAdapter.LeScanCallback {

    public VuboxBleManager owner;

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (!this.owner.connecting && device != null && scanRecord != null && !TextUtils.isEmpty(this.owner.getVuboxId())) {
            String scannedBleName = CommonUtil.parseNameFromScanRecord(scanRecord);
            String sanneddDeviceName = device.getName();
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            if ((!TextUtils.isEmpty(scannedBleName)
                    && scannedBleName.toLowerCase().contains(this.owner.getVuboxId().toLowerCase()))
                    || (!TextUtils.isEmpty(sanneddDeviceName)
                    && sanneddDeviceName.toLowerCase().contains(this.owner.getVuboxId().toLowerCase()))) {
                // A match is not connected here: a ScanTask holding this callback and the device
                // runs on the main looper 100 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new ScanTask(this, device), 100);
            }
        }
    }
}
