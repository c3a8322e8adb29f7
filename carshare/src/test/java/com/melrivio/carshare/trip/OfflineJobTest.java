package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.OfflineActivity;
import com.melrivio.carshare.ble.standin.VuboxStandIn;
import com.melrivio.carshare.offline.OfflineWithBookingFragment;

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

    @Test
    public void job18_offlineWithABookingTheCarIsOpenedAndLockedOverBluetooth() throws Exception {
        VuboxStandIn box = Trips.box("VBX-0003", "IDBAUGBwgJCgsMDQ4PAAEA==", "box-token-0003");
        try (MainScreen s = Trips.signedIn()) {
            TripJobTest.book(s, 48.845, 2.37);
            // what was started before (the permission request) is not the offline screen
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Intent offline = MainScreen.started(OfflineActivity.class);
            assertNotNull(offline);
            ActivityController<OfflineActivity> controller = Robolectric.buildActivity(OfflineActivity.class, offline).setup();
            try {
                MainScreen.run(20);
                OfflineWithBookingFragment booking = controller.get().bookingFragment;
                assertNotNull(booking.getView());
                booking.bleActionBtn.performClick();
                MainScreen.run(30);
                booking.bleActionBtn.performClick();
                MainScreen.run(30);
                assertEquals(Arrays.asList("start", "pause"), box.done);
                assertEquals(true, box.locked);
            } finally {
                controller.pause().stop().destroy();
                // the network observer outlives the test: the next one starts online
                shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                MainScreen.run(20);
            }
        }
    }
}
