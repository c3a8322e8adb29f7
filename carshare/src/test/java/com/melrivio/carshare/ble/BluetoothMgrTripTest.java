/*
 * Runs a trip through the BluetoothMgr singleton against a VuboxStandIn box that VuboxStandInLink
 * wires into Robolectric's Bluetooth shadows. Every request returns at once and answers later
 * through a callback. So each call is followed by idle(), which lets the posted scan, connection
 * and reply work run on the main looper. The box's apcOn flag decides whether a pause is refused.
 * Its done list records the commands it carried out, in order.
 */
package com.melrivio.carshare.ble;

import android.app.Application;
import android.util.Base64;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.ble.model.VlgVuboxStatus;
import com.melrivio.carshare.ble.standin.VuboxStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * A trip run through BluetoothMgr against the vubox stand-in: connect with the journey's key, then
 * start, a refused pause (engine on), pause, resume and end.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothMgrTripTest {

    /**
     * The box is built with these same three values, so connect succeeds only when the app
     * presents exactly them.
     */
    private static final String DEVICE = "VBX0042";
    private static final String SESSION_KEY = Base64.encodeToString("session-secret-0042".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    private static final String TOKEN = "token-0042";

    /**
     * Boolean rather than boolean keeps null for "no callback yet", which the assertions tell
     * apart from a refusal.
     */
    static class Outcome implements ActionCallback {
        Boolean success;
        VlgErrorsEnum error;

        @Override
        public void onSuccess(Object result) {
            success = true;
        }

        @Override
        public void onFailure(VlgErrorsEnum error) {
            success = false;
            this.error = error;
        }
    }

    /**
     * The main looper is paused under Robolectric, so posted tasks run only here. Five seconds
     * covers VuboxStandInLink's 500 ms scan ticks and its 50 ms connection delay.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Connects to the box with the given session key; the result the callback gave. */
    VlgErrorsEnum connect(BluetoothMgr mgr, String sessionKey) {
        // A one-element array lets the anonymous callback store its answer. If no callback fires
        // within idle(), connect returns null.
        final VlgErrorsEnum[] connection = new VlgErrorsEnum[1];
        mgr.performConnection(DEVICE, sessionKey, TOKEN, 30000, new BluetoothMgr.BluetoothConnectionCallback() {
            @Override
            public void connectionFailure(VlgErrorsEnum error) {
                connection[0] = error;
            }

            @Override
            public void connectionSuccess() {
                connection[0] = VlgErrorsEnum.NO_ERROR;
            }
        });
        idle();
        return connection[0];
    }

    @Test
    public void tripCommandsGoThroughTheBox() {
        Application app = RuntimeEnvironment.getApplication();
        VuboxStandIn box = new VuboxStandIn(DEVICE, SESSION_KEY, TOKEN);
        VuboxStandInLink.install(app, box);

        // getInstance() hands back the same manager in every test, so each test calls init with
        // its own application after installing its box.
        BluetoothMgr mgr = BluetoothMgr.getInstance();
        mgr.init(app);
        assertEquals(BluetoothMgr.BluetoothStatus.DISCONNECTED, mgr.getCurrentStatus());

        assertEquals(VlgErrorsEnum.NO_ERROR, connect(mgr, SESSION_KEY));
        assertEquals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY, mgr.getCurrentStatus());
        assertEquals(VlgVuboxStatus.VuboxStatusEnum.STATE_WAITING_CLIENT, mgr.getCurrentVuboxStatus().getStatus());
        assertTrue(mgr.getCurrentVuboxStatus().isLocked());

        Outcome start = new Outcome();
        mgr.requestStartTrip(start);
        idle();
        assertEquals(Boolean.TRUE, start.success);
        assertEquals(VlgVuboxStatus.VuboxStatusEnum.STATE_TRIP_EXECUTE, mgr.getCurrentVuboxStatus().getStatus());
        assertFalse(mgr.getCurrentVuboxStatus().isLocked());

        // With apcOn set the box refuses the pause with CODE_2252, and the refusal does not appear
        // in box.done.
        box.apcOn = true;
        Outcome refused = new Outcome();
        mgr.requestPauseTrip(refused);
        idle();
        assertEquals(Boolean.FALSE, refused.success);
        assertEquals(VlgErrorsEnum.CODE_2252, refused.error);

        box.apcOn = false;
        Outcome pause = new Outcome();
        mgr.requestPauseTrip(pause);
        idle();
        assertEquals(Boolean.TRUE, pause.success);
        assertEquals(VlgVuboxStatus.VuboxStatusEnum.STATE_WAITING_CLIENT_AFTER_PAUSE, mgr.getCurrentVuboxStatus().getStatus());

        Outcome resume = new Outcome();
        mgr.requestResumeTrip(resume);
        idle();
        assertEquals(Boolean.TRUE, resume.success);

        Outcome end = new Outcome();
        mgr.requestEndTrip(end);
        idle();
        assertEquals(Boolean.TRUE, end.success);
        assertEquals(VlgVuboxStatus.VuboxStatusEnum.STATE_WAITING_ORDER, mgr.getCurrentVuboxStatus().getStatus());
        // Only the accepted commands are listed, in the order sent; the refused pause is absent.
        assertEquals(Arrays.asList("start", "pause", "resume", "end"), box.done);
    }

    @Test
    public void aWrongSessionKeyIsRefusedByTheBox() {
        Application app = RuntimeEnvironment.getApplication();
        VuboxStandIn box = new VuboxStandIn(DEVICE, SESSION_KEY, TOKEN);
        VuboxStandInLink.install(app, box);

        BluetoothMgr mgr = BluetoothMgr.getInstance();
        mgr.init(app);
        String otherKey = Base64.encodeToString("another-secret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The box refuses the unknown key with CODE_9999, the manager falls back to DISCONNECTED,
        // and no command reaches the box.
        assertEquals(VlgErrorsEnum.CODE_9999, connect(mgr, otherKey));
        assertEquals(BluetoothMgr.BluetoothStatus.DISCONNECTED, mgr.getCurrentStatus());
        assertTrue(box.done.isEmpty());
    }
}
