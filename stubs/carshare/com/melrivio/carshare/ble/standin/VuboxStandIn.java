// Stand-in for the car's Bluetooth box (the vubox): a plain device model that answers the app's GATT
// writes with the frames of the protocol documented in app.core.Frame and app.core.Payload. It is no
// part of the app; tests and the Robolectric start attach it to Robolectric's Bluetooth shadows.
package com.melrivio.carshare.ble.standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the car's Bluetooth box. It holds one journey's BLE key (device name, Base64 session
 * key, token, as the backend gives them) and the car's state, and speaks the app's protocol on its
 * own: it reassembles and decrypts the 20-byte chunk frames written to its write characteristic,
 * answers the session token with a clear status (or error) frame, answers each trip request with a
 * challenge, checks the echoed challenge, then does what was asked if the car's state allows it and
 * notifies the outcome. Notifications are posted on the main looper, one frame each, in order.
 */
public class VuboxStandIn {

    public static final UUID PRIMARY_SERVICE_UUID = UUID.fromString("00001911-0000-1000-8000-00805F9B34FB");
    public static final UUID SECONDARY_SERVICE_UUID = UUID.fromString("00002011-0000-1000-8000-00805F9B34FB");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("00001921-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("00002021-0000-1000-8000-00805F9B34FB");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    // Car states (low five bits of the first status byte).
    public static final int STATE_WAITING_ORDER = 1;
    public static final int STATE_WAITING_CLIENT = 3;
    public static final int STATE_TRIP_EXECUTE = 5;
    public static final int STATE_WAITING_CLIENT_AFTER_PAUSE = 9;

    // Error bits reported in results and closes.
    public static final int ERROR_BAD_STATE = 0x01;
    public static final int ERROR_APC_ON = 0x04;
    public static final int ERROR_DOORS_OR_WINDOWS_OPEN = 0x08;
    public static final int ERROR_BAD_AUTH = 0x08;

    public final String deviceName;
    private final String secret;
    private final String token;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public final BluetoothGattService primaryService;
    public final BluetoothGattService secondaryService;
    public final BluetoothGattCharacteristic notifyCharacteristic;
    public final BluetoothGattCharacteristic writeCharacteristic;

    // The car, as the status frame reports it; tests may set these.
    public int state = STATE_WAITING_CLIENT;
    public boolean locked = true;
    public boolean doorsClosed = true;
    public boolean apcOn = false;
    public int distance = 0;
    public int autonomy = 250;

    /** Every request the box carried out, in order: "start", "end", "pause", "resume", "pair". */
    public final List<String> done = new ArrayList<String>();
    /** The box's own link to the backend (its modem), told each order the box carried out; null for none. */
    public java.util.function.Consumer<String> modem;
    /** Every frame the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<byte[]>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final ByteArrayOutputStream chunks = new ByteArrayOutputStream();
    private int nextIndex = 1;
    private boolean session = false;
    private String pending = null;
    private byte[] challenge = null;
    private BluetoothGatt gatt = null;
    private BluetoothGattCallback appCallback = null;

    /**
     * deviceName is the journey key's device name (the box advertises it); sessionKey is the
     * Base64 session key and token the token, both as the backend gives them to the app.
     */
    public VuboxStandIn(String deviceName, String sessionKey, String token) {
        this.deviceName = deviceName;
        this.secret = new String(Base64.decode(sessionKey, Base64.DEFAULT));
        this.token = token;
        this.key = new SecretKeySpec(sha256(secret), "AES");
        this.iv = new IvParameterSpec(Arrays.copyOf(sha256(deviceName), 16));

        primaryService = new BluetoothGattService(PRIMARY_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        primaryService.addCharacteristic(notifyCharacteristic);
        secondaryService = new BluetoothGattService(SECONDARY_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeCharacteristic = new BluetoothGattCharacteristic(WRITE_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        secondaryService.addCharacteristic(writeCharacteristic);
    }

    /**
     * Links the box to one GATT connection: returns the callback to put in place of the app's, which
     * hands each write on the write characteristic to the box and everything to the app's callback.
     */
    public BluetoothGattCallback attach(BluetoothGatt gatt, final BluetoothGattCallback appCallback) {
        this.gatt = gatt;
        this.appCallback = appCallback;
        this.session = false;
        this.pending = null;
        resetChunks();
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                appCallback.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                appCallback.onCharacteristicWrite(g, characteristic, status);
                if (WRITE_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                    onWrite(characteristic.getValue());
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                appCallback.onCharacteristicChanged(g, characteristic);
            }
        };
    }

    /** The box's 7 status bytes (see VlgVuboxStatus). */
    public byte[] statusBytes() {
        return new byte[]{
                (byte) ((locked ? 0x80 : 0) | (doorsClosed ? 0x40 : 0) | (apcOn ? 0x20 : 0) | (state & 0x1F)),
                (byte) (distance >> 8), (byte) distance,
                (byte) ((autonomy >> 8) & 0x0F), (byte) autonomy,
                0, 12};
    }

    // === Receiving

    void onWrite(byte[] frame) {
        if (frame == null) {
            return;
        }
        written.add(frame.clone());
        if (frame.length != 20 || frame[0] != 0x01) {
            return;
        }
        int index = frame[1] & 0xFF;
        int total = frame[2] & 0xFF;
        if (index != nextIndex) {
            resetChunks();
            if (index != 1) {
                return;
            }
        }
        chunks.write(frame, 4, 16);
        nextIndex = index + 1;
        if (index == total) {
            byte[] message = chunks.toByteArray();
            resetChunks();
            onMessage(message);
        }
    }

    private void resetChunks() {
        chunks.reset();
        nextIndex = 1;
    }

    private void onMessage(byte[] encrypted) {
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            plain = cipher.doFinal(encrypted);
        } catch (GeneralSecurityException e) {
            plain = new byte[3];
        }
        int category = plain[0] & 0xFF;
        int frameId = plain[1] & 0xFF;
        byte[] data = Arrays.copyOfRange(plain, 3, 3 + Math.min(plain[2] & 0xFF, plain.length - 3));

        if (!session) {
            // Only the token opens a session; anything else, or a wrong key, gets the clear error.
            if (category == 0x10 && frameId == 0x01 && token.equals(new String(data, StandardCharsets.UTF_8))) {
                session = true;
                notifyFrame(new byte[]{(byte) 0xFF, 0x00, 0x00, 0x01, 0x00});
                send(0x10, 0x02, new byte[]{1, 0});
                send(0x10, 0x03, statusBytes());
            } else {
                notifyFrame(new byte[]{(byte) 0xFF, 0x00, 0x00, 0x01, 0x01});
            }
            return;
        }
        if (category == 0x20 && frameId >= 0x10 && frameId <= 0x13) {
            pending = new String[]{"start", "end", "pause", "resume"}[frameId - 0x10];
        } else if (category == 0x40 && frameId == 0x01) {
            pending = "pair";
        } else if (category == 0x30 && frameId == 0x02) {
            onChallengeAnswer(data);
            return;
        } else {
            return;
        }
        challenge = new byte[8];
        random.nextBytes(challenge);
        send(0x30, 0x01, challenge);
    }

    private void onChallengeAnswer(byte[] data) {
        byte[] expected = challenge == null ? null
                : concat(challenge, deviceName.getBytes(StandardCharsets.UTF_8));
        String request = pending;
        challenge = null;
        pending = null;
        if (request == null || !Arrays.equals(expected, data)) {
            send(0x30, 0x03, new byte[]{ERROR_BAD_AUTH});
            return;
        }
        send(0x30, 0x03, new byte[]{0});
        switch (request) {
            case "start":
                open(request, STATE_WAITING_CLIENT);
                break;
            case "resume":
                open(request, STATE_WAITING_CLIENT_AFTER_PAUSE);
                break;
            case "pause":
                close(request, STATE_WAITING_CLIENT_AFTER_PAUSE);
                break;
            case "end":
                close(request, STATE_WAITING_ORDER);
                break;
            default:
                done.add(request);
                send(0x40, 0x02, new byte[]{0});
                break;
        }
    }

    /** Start and resume: unlock from the expected state, then the result (0x20 0x01). */
    private void open(String request, int from) {
        if (state != from) {
            send(0x20, 0x01, new byte[]{ERROR_BAD_STATE});
            return;
        }
        state = STATE_TRIP_EXECUTE;
        locked = false;
        done.add(request);
        if (modem != null) {
            modem.accept(request);
        }
        send(0x10, 0x03, statusBytes());
        send(0x20, 0x01, new byte[]{0});
    }

    /** Pause and end: lock from a trip, if the engine is off and the doors closed, then the close (0x20 0x02). */
    private void close(String request, int to) {
        int errors = 0;
        boolean inTrip = state == STATE_TRIP_EXECUTE || ("end".equals(request) && state == STATE_WAITING_CLIENT_AFTER_PAUSE);
        if (!inTrip) {
            errors |= ERROR_BAD_STATE;
        }
        if (apcOn) {
            errors |= ERROR_APC_ON;
        }
        if (!doorsClosed) {
            errors |= ERROR_DOORS_OR_WINDOWS_OPEN;
        }
        if (errors != 0) {
            send(0x20, 0x02, new byte[]{(byte) errors});
            return;
        }
        state = to;
        locked = true;
        done.add(request);
        if (modem != null) {
            modem.accept(request);
        }
        send(0x10, 0x03, statusBytes());
        send(0x20, 0x02, new byte[]{0});
    }

    // === Sending

    /** Encrypts one message ([category][frame][n][data], zero-padded to 16-byte blocks) and notifies its chunks. */
    private void send(int category, int frameId, byte[] data) {
        int length = 3 + data.length;
        byte[] plain = new byte[((length + 15) / 16) * 16];
        plain[0] = (byte) category;
        plain[1] = (byte) frameId;
        plain[2] = (byte) data.length;
        System.arraycopy(data, 0, plain, 3, data.length);
        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            encrypted = cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        int total = encrypted.length / 16;
        for (int i = 0; i < total; i++) {
            byte[] frame = new byte[20];
            frame[0] = 0x01;
            frame[1] = (byte) (i + 1);
            frame[2] = (byte) total;
            frame[3] = 16;
            System.arraycopy(encrypted, i * 16, frame, 4, 16);
            notifyFrame(frame);
        }
    }

    private void notifyFrame(final byte[] frame) {
        final BluetoothGatt target = gatt;
        final BluetoothGattCallback callback = appCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null || callback == null || target != gatt) {
                    return;
                }
                notifyCharacteristic.setValue(frame);
                callback.onCharacteristicChanged(target, notifyCharacteristic);
            }
        });
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    private static byte[] sha256(String value) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
