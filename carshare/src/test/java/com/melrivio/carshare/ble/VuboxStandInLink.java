// Test side of the stand-in for the car's Bluetooth box: links stubs/carshare's VuboxStandIn to Robolectric's Bluetooth shadows.
package com.melrivio.carshare.ble;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.melrivio.carshare.ble.standin.VuboxStandIn;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts the vubox stand-in (stubs/carshare, a stand-in for the car's Bluetooth box) within reach of
 * the app through Robolectric's own Bluetooth shadows: the adapter is on with BLE and location, the
 * box advertises its name to running LE scans every 500 ms (while location is on), and a GATT connection to it offers its
 * two services and passes the app's writes to it.
 */
public final class VuboxStandInLink {

    /**
     * Fixed address, so getRemoteDevice returns the same device that the scan results and the GATT
     * interceptor use.
     */
    public static final String ADDRESS = "0C:1D:AF:00:00:01";

    private VuboxStandInLink() {
    }

    /**
     * Must run before the app scans or connects. It returns the device and leaves a scan task
     * posted on the main looper, repeating for the rest of the test.
     */
    public static BluetoothDevice install(Application app, final VuboxStandIn box) {
        // BLE support, scan, connect and location permissions, and an enabled GPS provider are the
        // preconditions the app checks before scanning.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);

        final BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        final ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(box.deviceName);
        // Runs when the app opens a GATT connection. It registers the box's two services and its
        // notify characteristic, then wraps the app's callback with box.attach so the box sees the
        // app's writes and answers through that callback.
        shadowDevice.setGattConnectionInterceptor(gatt -> {
            final ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
            shadowGatt.addDiscoverableService(box.primaryService);
            shadowGatt.addDiscoverableService(box.secondaryService);
            shadowGatt.allowCharacteristicNotification(box.notifyCharacteristic);
            shadowGatt.setGattCallback(box.attach(gatt, shadowGatt.getGattCallback()));
            // The connection is reported 50 ms later, so the app's connect call has returned
            // before its connection callback fires.
            new Handler(Looper.getMainLooper()).postDelayed(() -> shadowGatt.notifyConnection(ADDRESS), 50);
        });

        // One task re-posts itself every 500 ms and never stops.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                // as on Android, a scan finds nothing while location is off
                if (scanner != null && app.getSystemService(LocationManager.class).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
                    // The callbacks are copied first, so a callback that stops its scan while
                    // being told of the box does not change the list being iterated.
                    for (ScanCallback callback : new ArrayList<>(shadowScanner.getScanCallbacks())) {
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(device, box.deviceName));
                    }
                }
                handler.postDelayed(this, 500);
            }
        });
        return device;
    }

    /** One advertisement: flags, then the complete local name. */
    static ScanResult advertisement(BluetoothDevice device, String name) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        // Each structure is a length byte counting type and data, then a type byte, then data. For
        // "VBX0042" (7 bytes) the record is 3 + 2 + 7 = 12 bytes, with record[3] = 8.
        byte[] record = new byte[3 + 2 + nameBytes.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (nameBytes.length + 1);
        record[4] = 0x09;
        System.arraycopy(nameBytes, 0, record, 5, nameBytes.length);
        // Fixed signal strength of -50 and the current elapsed time as timestamp.
        return new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
    }
}
