/*
 * Checks the payment pre-authorisation screen reached by booking v-3 from the main screen. The
 * signed-in account decides the backend's answer. One account gets status_success in the
 * pre_auth_status extra and keeps a journey; the other is refused and keeps none. In both cases
 * the main screen starts PreAuthActivity, which the first test builds from that intent to check
 * what it shows.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.PreAuthActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 10 from the main screen: a booking whose payment is pre-authorised opens the pre-authorisation
 * screen, which shows it taken; a booking whose pre-authorisation is refused (code 1213) opens it too.
 */
@RunWith(RobolectricTestRunner.class)
public class PreAuthJobTest {

    @Test
    public void job10_aPreAuthorisedBookingShowsThePaymentTaken() throws Exception {
        try (MainScreen s = Trips.signedIn("card@example.com", "Card-2026")) {
            Trips.tapVehicle(s, 48.845, 2.37).mBookVehicleBtn.performClick();
            Intent started = MainScreen.started(PreAuthActivity.class);
            // The status travels in the intent, so it is checked before the screen runs.
            assertEquals("status_success", started.getStringExtra("pre_auth_status"));
            ActivityController<PreAuthActivity> controller = Robolectric.buildActivity(PreAuthActivity.class, started).setup();
            try {
                PreAuthActivity preAuth = controller.get();
                // The success group becomes visible only after the screen has handled the status,
                // so the test waits for it and then asserts, so that a timeout still fails.
                MainScreen.until(() -> preAuth.successGroup.getVisibility() == View.VISIBLE);
                assertEquals(View.VISIBLE, preAuth.successGroup.getVisibility());
                // The booked journey's id is stored as the last authorised one in the default
                // shared preferences.
                assertEquals(MelrivioSdkManager.Journey_Mgr.getJourney().getId(), PreferenceManager
                        .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("last_authorized_journey_id", null));
                preAuth.dismissButton.performClick();
                assertTrue(preAuth.isFinishing());
            } finally {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void aRefusedPreAuthorisationOpensThePreAuthorisationScreen() throws Exception {
        try (MainScreen s = Trips.signedIn("declined@example.com", "Declined-2026")) {
            Trips.tapVehicle(s, 48.845, 2.37).mBookVehicleBtn.performClick();
            assertNotNull(MainScreen.started(PreAuthActivity.class));
            // Opening the screen does not keep the refused booking as a journey.
            assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
        }
    }
}
