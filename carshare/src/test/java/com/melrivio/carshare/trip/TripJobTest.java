/*
 * Drives the trip sheet of a booked vehicle end to end on the carshare main screen. Each test
 * signs in through Trips, books the vehicle whose map marker sits at the given coordinates, and
 * then works the sheet's buttons and confirmation dialogs. After each action it waits on the app's
 * state machine. At the end it checks the orders the car box carried out, the current journey and
 * the Bluetooth status. The helpers book, press and confirm each follow a user action with a fixed
 * run of the screen's clock, so that work posted by the action has settled before the next
 * assertion. Every test holds its MainScreen in try-with-resources, so a failed assertion still
 * closes it.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.ble.standin.VuboxStandIn;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11 from the main screen: the trip sheet of a booked vehicle unlocks it over Bluetooth through
 * the car box stand-in, pauses, resumes and ends the trip, or cancels the booking; ending outside
 * the home zone is refused; with location off the box cannot be found (CODE_2007) and the app asks
 * for location.
 */
@RunWith(RobolectricTestRunner.class)
public class TripJobTest {

    /**
     * Taps the marker, presses the vehicle sheet's book button, waits until a fragment tagged
     * bottom_trip is added, runs the clock, and then looks the sheet up again by the same tag. The
     * cast passes null through, so a caller gets null only if the sheet was removed during the
     * run.
     */
    static BottomSheetTripFragment book(MainScreen s, double lat, double lon) throws InterruptedException {
        Trips.tapVehicle(s, lat, lon).mBookVehicleBtn.performClick();
        // The wait comes before the fixed run, so the clock time given to the box search starts
        // only once the trip sheet exists.
        MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("bottom_trip") != null);
        // the car box is looked for and connected to on the app's clock
        MainScreen.run(50);
        return (BottomSheetTripFragment) s.main.getSupportFragmentManager().findFragmentByTag("bottom_trip");
    }

    /**
     * A click followed by a fixed run of 30. State changes that come from polling are not covered
     * by this run, which is why callers still follow it with Trips.awaitState.
     */
    static void press(View button) throws InterruptedException {
        button.performClick();
        MainScreen.run(30);
    }

    /**
     * Fails with the tag as the message when no fragment carries it. The dialog is expected to be
     * an androidx AlertDialog, and its positive button is clicked. A dialog of another type fails
     * with a ClassCastException.
     */
    static void confirm(MainScreen s, String tag) throws InterruptedException {
        DialogFragment dialog = (DialogFragment) s.main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        ((AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        MainScreen.run(30);
    }

    @Test
    public void job11_aBookedVehicleIsUnlockedPausedResumedAndEnded() throws Exception {
        // The box is created before the screen starts. Its done list records the orders it carries
        // out and is checked at the end of the test.
        VuboxStandIn box = Trips.box("VBX-0003", "IDBAUGBwgJCgsMDQ4PAAEA==", "box-token-0003");
        try (MainScreen s = Trips.signedIn()) {
            BottomSheetTripFragment trip = book(s, 48.845, 2.37);
            // Booking alone must leave Bluetooth connected and ready. The start button is only
            // pressed once this holds.
            assertEquals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY, MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus());
            press(trip.startTripBtn);
            Trips.awaitState(StatesMgr.StateEnum.IN_TRIP);
            assertEquals(View.VISIBLE, trip.pauseTripBtn.getVisibility());
            press(trip.pauseTripBtn);
            // The pause confirmation is added first. The ON_STOP_OVER state may come later through
            // the poller, so the two are waited for one after the other.
            MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("pause_trip_confirm") != null);
            Trips.awaitState(StatesMgr.StateEnum.ON_STOP_OVER);
            assertNotNull(s.main.getSupportFragmentManager().findFragmentByTag("pause_trip_confirm"));
            press(trip.resumeTripBtn);
            Trips.awaitState(StatesMgr.StateEnum.IN_TRIP);
            press(trip.endTripBtn);
            confirm(s, "stop_trip_dlg");
            Trips.awaitState(StatesMgr.StateEnum.CONNECTED);
            // The expected orders are exactly start, pause and resume, in that order. Ending the
            // trip adds no order to this list.
            assertEquals(Arrays.asList("start", "pause", "resume"), box.done);
            // Once the state is back to CONNECTED, the ended trip leaves no journey behind.
            assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
        }
    }

    @Test
    public void cancellingTheBookingFreesTheVehicle() throws Exception {
        try (MainScreen s = Trips.signedIn()) {
            BottomSheetTripFragment trip = book(s, 48.845, 2.37);
            press(trip.cancelBookingBtn);
            Trips.awaitState(StatesMgr.StateEnum.CONNECTED);
            assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
            // the stand-in serves v-3 again
            MainScreen.until(() -> MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId("v-3") != null);
            assertNotNull(MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId("v-3"));
        }
    }

    @Test
    public void aTripOutsideTheHomeZoneCannotBeEnded() throws Exception {
        // v-4 stands at Porte Maillot, west of the Paris centre zone
        Trips.box("VBX-0004", "MEBQYHCAkKCwwNDg8AAQIA==", "box-token-0004");
        try (MainScreen s = Trips.signedIn()) {
            // These coordinates select a different marker than the other tests, the one named in
            // the comment above.
            BottomSheetTripFragment trip = book(s, 48.878, 2.283);
            press(trip.startTripBtn);
            Trips.awaitState(StatesMgr.StateEnum.IN_TRIP);
            press(trip.endTripBtn);
            // the stand-in refuses the end: 403 vehicleNotInZone
            confirm(s, "stop_trip_dlg");
            // The failure dialog comes only after the end has been confirmed and refused, so the
            // test waits for it rather than checking at once.
            MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("end_trip_failure_dlg") != null);
            assertNotNull(s.main.getSupportFragmentManager().findFragmentByTag("end_trip_failure_dlg"));
            // The refusal leaves the trip running: the state stays IN_TRIP and the journey still
            // reports being in a trip.
            assertEquals(StatesMgr.StateEnum.IN_TRIP, MelrivioSdkManager.States_Mgr.getLastStatus());
            assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isInTrip());
        }
    }

    @Test
    public void withLocationOffTheBoxIsNotFoundAndLocationIsAskedFor() throws Exception {
        VuboxStandIn box = Trips.box("VBX-0003", "IDBAUGBwgJCgsMDQ4PAAEA==", "box-token-0003");
        // The GPS provider is turned off through Robolectric's shadow LocationManager before
        // sign-in, so the app sees location as off from the start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        try (MainScreen s = Trips.signedIn()) {
            // The returned sheet is not needed. book is still called for its tap, its wait and its
            // fixed run of the clock.
            book(s, 48.845, 2.37);
            // the scan's location check (3 s) fails the connection with CODE_2007
            MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("gps_dlg") != null);
            assertNotNull(s.main.getSupportFragmentManager().findFragmentByTag("gps_dlg"));
            // With the connection failed, Bluetooth ends DISCONNECTED and the box carried out no
            // order at all.
            assertEquals(BluetoothMgr.BluetoothStatus.DISCONNECTED, MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus());
            assertEquals(Collections.emptyList(), box.done);
        }
    }
}
