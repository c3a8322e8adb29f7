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

    /** The next PreAuthActivity the app starts, skipping what it started before (the permission request). */
    static Intent preAuthStarted() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent next = MainScreen.nextStarted(1);
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PreAuthActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void job10_aPreAuthorisedBookingShowsThePaymentTaken() throws Exception {
        try (MainScreen s = Trips.signedIn("card@example.com", "Card-2026")) {
            Trips.tapVehicle(s, 48.845, 2.37).mBookVehicleBtn.performClick();
            MainScreen.run(30);
            Intent started = preAuthStarted();
            assertEquals("status_success", started.getStringExtra("pre_auth_status"));
            ActivityController<PreAuthActivity> controller = Robolectric.buildActivity(PreAuthActivity.class, started).setup();
            try {
                MainScreen.run(5);
                PreAuthActivity preAuth = controller.get();
                assertEquals(View.VISIBLE, preAuth.successGroup.getVisibility());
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
            MainScreen.run(30);
            assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
            assertNotNull(preAuthStarted());
        }
    }
}
