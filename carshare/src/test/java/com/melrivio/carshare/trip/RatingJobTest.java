/*
 * Ends a trip from the main screen with the successful-trip counter preset to 2, so this trip
 * makes it 3 and the rate-me dialog must appear. The trip is booked, started and ended through the
 * sheet's buttons and the stop dialog, and each step waits for its StatesMgr state before the
 * next. Pressing the dialog's negative button must then mark rating as delayed and reset the
 * counter.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.managers.StatesMgr;

import app.core.RateMePrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 19 from the main screen: the rate-the-app prompt shows when a trip ends well and the count of
 * such trips reaches the configured three; putting it off counts the trips again from zero.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingJobTest {

    @Test
    public void job19_theThirdTripEndedShowsTheRatePromptAndRemindLaterCountsAgain() throws Exception {
        // commit writes synchronously, so the counter holds 2 before the app starts and the trip
        // is counted.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("rate_me_successful_trip", 2).commit();
        try (MainScreen s = Trips.signedIn()) {
            // no car box within reach: the trip starts and ends through the API
            BottomSheetTripFragment trip = TripJobTest.book(s, 48.845, 2.37);
            TripJobTest.press(trip.startTripBtn);
            Trips.awaitState(StatesMgr.StateEnum.IN_TRIP);
            TripJobTest.press(trip.endTripBtn);
            TripJobTest.confirm(s, "stop_trip_dlg");
            // Returning to CONNECTED means the trip has ended, which is when the counter is
            // raised.
            Trips.awaitState(StatesMgr.StateEnum.CONNECTED);
            assertEquals(3, RateMePrefs.getSuccessfulTrips());
            DialogFragment rate = (DialogFragment) s.main.getSupportFragmentManager().findFragmentByTag("rate_me_dlg");
            assertNotNull(rate);
            ((AlertDialog) rate.getDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
            // The negative button is the put-off choice; running the looper lets its handler write
            // the preferences before they are read.
            MainScreen.run(5);
            assertTrue(RateMePrefs.wasRatingDelayed());
            assertEquals(0, RateMePrefs.getSuccessfulTrips());
        }
    }
}
