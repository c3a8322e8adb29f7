/*
 * Drives the offline flow after booking v-3 through TripJobTest.book. setNetwork replaces the
 * active network in Robolectric's ConnectivityManager and broadcasts CONNECTIVITY_ACTION so the
 * app hears of it. goOffline returns the OfflineActivity the main screen starts in answer. The box
 * from Trips.box records the commands it receives and its lock state, which the first test checks
 * after two presses of the Bluetooth action button. Both tests put the network back in finally.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.OfflineActivity;
import com.melrivio.carshare.ble.standin.VuboxStandIn;
import com.melrivio.carshare.offline.OfflineWithBookingFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Job 18 from the main screen: with a booking and the car's box in reach, losing the network opens
 * the offline screen, whose action button opens (unlocks) and then locks the car over Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobTest {

    /** Sets the device's network; the app's network observer hears of it. */
    static void setNetwork(NetworkInfo.State state) throws InterruptedException {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Only CONNECTED maps to a connected detailed state, any other state to DISCONNECTED; the
        // network is Wi-Fi, subtype 0, marked available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state));
        // Changing the shadow alone notifies no one; the broadcast is what the app's receivers
        // react to.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainScreen.run(20);
    }

    /** Loses the network on the main screen: the offline screen it opens. setNetwork(CONNECTED) afterwards: the network observer outlives the test. */
    static ActivityController<OfflineActivity> goOffline() throws InterruptedException {
        // what was started before (the permission request) is not the offline screen
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        setNetwork(NetworkInfo.State.DISCONNECTED);
        Intent offline = MainScreen.started(OfflineActivity.class);
        // Fails the test when losing the network started no OfflineActivity after the drain above.
        assertNotNull(offline);
        return Robolectric.buildActivity(OfflineActivity.class, offline).setup();
    }

    @Test
    public void job18_offlineWithABookingTheCarIsOpenedAndLockedOverBluetooth() throws Exception {
        // The returned box keeps the commands it received in done and its lock state in locked,
        // which the asserts read at the end.
        VuboxStandIn box = Trips.box("VBX-0003", "IDBAUGBwgJCgsMDQ4PAAEA==", "box-token-0003");
        try (MainScreen s = Trips.signedIn()) {
            TripJobTest.book(s, 48.845, 2.37);
            ActivityController<OfflineActivity> controller = goOffline();
            try {
                MainScreen.run(20);
                OfflineWithBookingFragment booking = controller.get().bookingFragment;
                assertNotNull(booking.getView());
                // The first press opens the car (start) and the second locks it (pause); the
                // looper runs after each press so one Bluetooth exchange finishes before the next
                // begins.
                booking.bleActionBtn.performClick();
                MainScreen.run(30);
                booking.bleActionBtn.performClick();
                MainScreen.run(30);
                // Exactly two commands in this order: a press that sent nothing, or an extra
                // command, would change the list.
                assertEquals(Arrays.asList("start", "pause"), box.done);
                assertEquals(true, box.locked);
            } finally {
                controller.pause().stop().destroy();
                setNetwork(NetworkInfo.State.CONNECTED);
            }
        }
    }

    @Test
    public void theOfflineScreenLeftDuringABookingDoesNotChangeWhenTheBookingExpires() throws Exception {
        Trips.box("VBX-0003", "IDBAUGBwgJCgsMDQ4PAAEA==", "box-token-0003");
        try (MainScreen s = Trips.signedIn()) {
            TripJobTest.book(s, 48.845, 2.37);
            ActivityController<OfflineActivity> controller = goOffline();
            try {
                // the location permission is granted while the screen shows, then the user leaves it
                controller.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new int[]{PackageManager.PERMISSION_GRANTED});
                // Stopped but not destroyed, so the fragment keeps its view while the booking runs
                // out.
                controller.pause().stop();
                // the booking (15 minutes) runs out while the screen is stopped: nothing is shown on it
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
                assertNotNull(controller.get().bookingFragment.getView());
            } finally {
                // Only destroy is left, since pause and stop already ran.
                controller.destroy();
                setNetwork(NetworkInfo.State.CONNECTED);
            }
        }
    }
}
