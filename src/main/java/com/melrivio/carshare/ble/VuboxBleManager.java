/*
 * Drives one BLE link to a device whose name contains vuboxId, from scan to a ready command
 * channel. Matching scan results post a ScanTask; connect() opens GATT; a connected state posts
 * GattConnectedTask and stops scanning; discovered services yield the notify and write
 * characteristics; and the notification descriptor write starts a SetupAction whose success
 * reports CONNECTED_AND_READY. Incoming notifications go to FrameReceiver, and outgoing commands
 * are queued as frames and written one at a time. Every failure path ends in disconnect(), which
 * clears all per-link fields, while the connecting flag keeps scan results from acting during a
 * pending attempt.
 */
package com.melrivio.carshare.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.ble.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.core.BleCommand;
import app.core.CommandDispatcher;
import app.core.Diagnostics;
import app.core.Frame;
import app.core.FrameReceiver;
import app.core.GattConnectedTask;
import app.core.ModeCommand;
import app.core.OutgoingCommand;
import app.core.ScanTask;
import app.core.SendFramesTask;
import app.core.SetupAction;

public class VuboxBleManager implements FrameReceiver.CommandListener {

    public static final int ENCRYPTION_OFFSET = 1;
    /**
     * A full frame is 20 bytes, 16 of which are payload.
     */
    public static final int FULL_FRAME_SIZE = 20;
    public static final int PAYLOAD_FRAME_SIZE = 16;

    /**
     * Both services must be present after discovery: notifications come from a characteristic of
     * the primary service and writes go to one of the secondary service.
     */
    public static final UUID PRIMARY_SERVICE_UUID = UUID.fromString("00001911-0000-1000-8000-00805F9B34FB");
    public static final UUID SECONDARY_SERVICE_UUID = UUID.fromString("00002011-0000-1000-8000-00805F9B34FB");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("00001921-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("00002021-0000-1000-8000-00805F9B34FB");
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the device to send notifications.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public final Context context;
    public final BluetoothManager bluetoothManager;
    public final BluetoothAdapter bluetoothAdapter;
    public final LocationManager locationManager;
    public final BluetoothListener listener;
    /**
     * Kept as a field because stopScan must receive the same callback instance the scan was
     * started with.
     */
    public ScanCallback scanCallback = null;
    /**
     * Scan results are acted on only while this is non-empty; disconnect() resets it to null.
     */
    public String vuboxId = null;
    /**
     * Handed to SetupAction once notifications are enabled; cleared by disconnect().
     */
    public String key = null;
    public BluetoothGatt gatt = null;
    public BluetoothGattService primaryService = null;
    public BluetoothGattService secondaryService = null;
    public BluetoothGattCharacteristic notifyCharacteristic = null;
    public BluetoothGattCharacteristic writeCharacteristic = null;
    /**
     * True from the connectGatt call until the next connection state change or disconnect(); while
     * true, scan results are ignored.
     */
    public boolean connecting = false;
    public boolean initialized = false;
    /**
     * Set by BluetoothMgr when it starts an attempt on this manager; disconnect() clears it.
     */
    public boolean connectionRequested = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every scan result and every stopScan2() call removes it from mainHandler.
     */
    public final Runnable timeoutRunnable;
    /**
     * The location check of a scan started with GPS off is the scan timeout itself: any scan
     * result cancels it on mainHandler.
     */
    public final Handler locationCheckHandler = mainHandler;
    public final Runnable locationCheckRunnable;

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Cleared for every state change, so a dropped link lets scan results be handled
            // again.
            connecting = false;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Diagnostics.Logger[] loggers = Diagnostics.loggers;
                String deviceInfo = gatt.getDevice().toString();
                // CONNECTED is reported before services are known; the task posted 100 ms later
                // receives this gatt, and scanning stops because the target has been reached.
                listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTED);
                new Handler(Looper.getMainLooper()).postDelayed(new GattConnectedTask(gatt), 100);
                stopScan2();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Diagnostics.Logger[] loggers = Diagnostics.loggers;
                // A disconnect from the device side goes through the same full teardown as a local
                // one.
                disconnect();
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            if (BluetoothGatt.GATT_SUCCESS == status) {
                primaryService = gatt.getService(PRIMARY_SERVICE_UUID);
                secondaryService = gatt.getService(SECONDARY_SERVICE_UUID);
                // Missing either service leaves no usable channel, so the link is torn down.
                if (null != primaryService && null != secondaryService) {
                    notifyCharacteristic = primaryService.getCharacteristic(NOTIFY_CHARACTERISTIC_UUID);
                    writeCharacteristic = secondaryService.getCharacteristic(WRITE_CHARACTERISTIC_UUID);
                    // setCharacteristicNotification only enables local delivery; the descriptor
                    // write tells the device to notify, and its completion in onDescriptorWrite
                    // starts the setup exchange.
                    gatt.setCharacteristicNotification(notifyCharacteristic, true);
                    final BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                } else {
                    Diagnostics.Logger[] loggers = Diagnostics.loggers;
                    disconnect();
                }
            } else {
                Diagnostics.Logger[] loggers = Diagnostics.loggers;
                disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            String hexString = CommonUtil.byteToHex(characteristic.getValue());
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            // Each notification's raw bytes are passed unchanged to FrameReceiver.
            FrameReceiver.onFrameReceived(characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            String hexString = CommonUtil.byteToHex(characteristic.getValue());
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            final String hexString = CommonUtil.byteToHex(descriptor.getValue());
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            // Completion of the notification descriptor write, whatever its status, starts the
            // setup exchange through CommandDispatcher with this manager and the current key.
            CommandDispatcher.perform(new SetupAction(new ActionCallback() {
                @Override
                public void onSuccess(Object object) {
                    Diagnostics.Logger[] loggers = Diagnostics.loggers;
                    // Only this path reports CONNECTED_AND_READY.
                    listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY);
                }

                @Override
                public void onFailure(VlgErrorsEnum errors) {
                    String errorName = errors.name();
                    Diagnostics.Logger[] loggers = Diagnostics.loggers;
                    // A failed setup tears the whole link down.
                    disconnect();
                }
            }, VuboxBleManager.this, VuboxBleManager.this.key));
        }
    };

    /**
     * FIFO of frames waiting to be written: writeCommand appends to the tail and sendNextFrame
     * removes from the head.
     */
    public List<Frame> pendingFrames = new ArrayList<Frame>();

    /**
     * Returns without any status update when Bluetooth is off or unsupported. Otherwise it stops
     * scanning first, which also cancels the scan timeout, reports CONNECTING and opens the GATT
     * client with gattCallback; the connecting flag is set only after connectGatt returns.
     */
    public final synchronized void connect(BluetoothDevice bluetoothDevice, boolean isAutoConnect) {
        if (!isBluetoothEnabled()) {
            return;
        }
        stopScan2();
        listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTING);

        // The overload with a transport argument exists from API 23 and forces an LE connection;
        // older levels use the default transport.
        if (Build.VERSION.SDK_INT >= 23) {
            gatt = bluetoothDevice.connectGatt(context, isAutoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = bluetoothDevice.connectGatt(context, isAutoConnect, gattCallback);
        }
        connecting = true;
    }

    /**
     * Searches the devices the system already has connected over GATT and returns the first one
     * whose name equals deviceID ignoring case, or null if none matches or BLE is unsupported.
     * Unlike scan matching, the whole name must equal the id rather than merely contain it.
     */
    public final BluetoothDevice findConnectedDevice(String deviceID) {
        BluetoothDevice bluetoothDevice = null;
        if (null != bluetoothManager) {
            for (BluetoothDevice device: bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)) {
                if (!TextUtils.isEmpty(device.getName())
                        && device.getName().equalsIgnoreCase(deviceID)) {
                    bluetoothDevice = device;
                    break;
                }
            }
        }
        return bluetoothDevice;
    }
    /**
     * The timeout task is built before the BLE check, so it exists either way; without the BLE
     * feature, bluetoothManager and bluetoothAdapter stay null, which makes isAdapterAvailable and
     * isBluetoothEnabled false and connect a no-op.
     */
    public VuboxBleManager(Context context, BluetoothListener bluetoothLister) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = bluetoothLister;
        this.timeoutRunnable = new ScanTask(this, bluetoothLister);
        // Same object as timeoutRunnable, so removing one from mainHandler also cancels the other.
        this.locationCheckRunnable = timeoutRunnable;
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            this.bluetoothManager = null;
            this.bluetoothAdapter = null;
        } else {
            // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
            // BluetoothAdapter through BluetoothManager.
            this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        }
        this.scanCallback = new ScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Diagnostics.Logger[] loggers = Diagnostics.loggers;
                // A failed scan goes through the full disconnect, which then reports a status
                // based on the adapter state.
                disconnect() ;
            }

            @Override
            public void onScanResult(int i, final ScanResult scanResult) {
                // Any result, matching or not, cancels the pending timeout before filtering.
                VuboxBleManager.this.mainHandler.removeCallbacks(timeoutRunnable);
                if (!connecting && scanResult != null && !TextUtils.isEmpty(vuboxId)) {
                    // The scan record and the device may each be null, so both names are read
                    // behind null checks.
                    String scannedBleName =  scanResult.getScanRecord() == null ? null : scanResult.getScanRecord().getDeviceName();
                    String sanneddDeviceName = scanResult.getDevice() == null ? null : scanResult.getDevice().getName();
                    Diagnostics.Logger[] loggers = Diagnostics.loggers;
                    // The match is a case-insensitive substring test on either name: with vuboxId
                    // "AB12" and an advertised name "car-ab12-x", the lower-cased name contains
                    // "ab12", so the result matches.
                    if ((!TextUtils.isEmpty(scannedBleName)
                            && scannedBleName.toLowerCase().contains(vuboxId.toLowerCase()))
                            || (!TextUtils.isEmpty(sanneddDeviceName)
                            && sanneddDeviceName.toLowerCase().contains(vuboxId.toLowerCase()))) {
                        // The matched result goes to a ScanTask run on the main looper after 100
                        // ms instead of being connected here.
                        new Handler(Looper.getMainLooper()).postDelayed(new ScanTask(VuboxBleManager.this, scanResult), 100);
                    }
                }
            }
        };
    }

    public boolean isAdapterAvailable() {
        return null != bluetoothAdapter;
    }

    /**
     * Asks BluetoothManager for the system's GATT state of the held device instead of trusting
     * local flags; returns false when BLE is unsupported or no gatt is held.
     */
    public boolean isConnected() {
        boolean connected = false;
        if (null != bluetoothManager && null != gatt) {
            connected = (bluetoothManager.getConnectionState(gatt.getDevice(), BluetoothProfile.GATT)
                    == BluetoothProfile.STATE_CONNECTED);
        }
        return connected;
    }
    public String getVuboxId() {
        return vuboxId;
    }
    public boolean isBluetoothEnabled() {
        return null != bluetoothAdapter && bluetoothAdapter.isEnabled();
    }

    /**
     * Can run again on an already cleared manager, since each step checks for null or overwrites.
     * It stops scanning and the timeout, closes the GATT client, clears every per-link field
     * including vuboxId and key, resets CommandDispatcher, unregisters from FrameReceiver, and
     * only then reports status.
     */
    public void disconnect() {
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        stopScan2();
        if (null != gatt) {
            // close() releases the GATT client, and the field is nulled right after so later
            // writes find no gatt.
            gatt.close();
        }
        this.gatt = null;
        this.vuboxId = null;
        this.key = null;
        this.primaryService = null;
        this.secondaryService = null;
        this.notifyCharacteristic = null;
        this.writeCharacteristic = null;
        this.connecting = false;
        this.initialized = false;
        this.connectionRequested = false;
        CommandDispatcher.reset();
        FrameReceiver.unregisterListenerForReceivedCommand(this);

        // An enabled adapter gives DISCONNECTED, no adapter at all gives NOT_AVAILABLE, and an
        // adapter that is off gives NOT_ENABLED.
        if (isBluetoothEnabled()) {
            this.listener.updateStatus(BluetoothMgr.BluetoothStatus.DISCONNECTED);
        } else if (!isAdapterAvailable()) {
            this.listener.updateStatus(BluetoothMgr.BluetoothStatus.NOT_AVAILABLE);
        } else {
            this.listener.updateStatus(BluetoothMgr.BluetoothStatus.NOT_ENABLED);
        }
    }

    /**
     * Writes at most one frame per call, then schedules SendFramesTask on the main looper 200 ms
     * later; an empty queue returns without scheduling, which ends the chain. The frame leaves the
     * queue before the link is checked, so without gatt or a write characteristic it is discarded.
     */
    public final void sendNextFrame() {
        if (pendingFrames.isEmpty()) {
            return;
        }
        Frame nextFrame = pendingFrames.remove(0);
        final byte[] value = nextFrame.getRawBytes();
        if (null != gatt && null != writeCharacteristic) {
            writeCharacteristic.setValue(value);
            gatt.writeCharacteristic(writeCharacteristic);
        } else {
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new SendFramesTask(this), 200);
    }

    /**
     * Queues every frame of the command behind those already pending and starts sending at once.
     */
    public void writeCommand(OutgoingCommand command) {
        pendingFrames.addAll(command.getFrames());
        sendNextFrame();
    }

    /**
     * getBluetoothLeScanner can return null while Bluetooth is off, hence the check; the timeout
     * is removed from mainHandler in every case.
     */
    public final void stopScan2() {
        if (null != bluetoothAdapter && null != bluetoothAdapter.getBluetoothLeScanner()) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Only ModeCommand is acted on, by forwarding its status to the listener; other commands are
     * ignored.
     */
    @Override
    public void onCommandReceived(BleCommand command) {
        if (command instanceof ModeCommand) {
            ModeCommand mode = (ModeCommand) command;
            this.listener.updateVuboxStatus(mode.getVuboxStatus());
        }
    }
}
