/*
 * Drives scheduling a trip: the map's schedule button, the schedule sheet's address search, its
 * date page and its summary page. It then checks the booking request the backend stored and the
 * trips screen opened from the drawer. toSummary does the steps up to the summary page and is
 * shared with SATSummaryPageFragmentTest. Each step waits for the sheet's asynchronous work
 * (geocoding, map moves, pager scrolls) before the next one runs.
 */
package com.melrivio.carshare.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.blueduck.app.R;
import com.google.gson.JsonObject;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sat.SATActivity;
import com.melrivio.carshare.sat.SATDatePageFragment;
import com.melrivio.carshare.sat.SATFragment;
import com.melrivio.carshare.sat.SATSummaryPageFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The schedule-a-trip job from the main screen, signed in: the map's schedule button opens
 * the schedule sheet, an address found through the geocoding stand-in and a date lead to the
 * summary, the trip reaches the backend stand-in, and the drawer's trips screen lists it (job 15).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTripJobTest {

    /**
     * From the map's schedule button to the summary page: "rue de" is typed, the first address
     * found is picked and the date page is confirmed days ahead at its first allowed time.
     */
    public static SATSummaryPageFragment toSummary(MainScreen s, int days) throws Exception {
        MapFragment map = (MapFragment) s.main.getSupportFragmentManager().findFragmentById(R.id.hosted_content);
        map.scheduleTripBtn.performClick();
        // The sheet appears asynchronously under the "bottom_sat" tag.
        MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("bottom_sat") != null);
        BottomSheetScheduleTripFragment sheet = (BottomSheetScheduleTripFragment) s.main.getSupportFragmentManager().findFragmentByTag("bottom_sat");
        // the sheet first fills the origin in with the address at the map's centre
        MainScreen.until(() -> sheet.originTextView.length() > 0);
        // The field gets focus before the text is typed, as a user's tap would give it.
        sheet.originTextView.requestFocus();
        sheet.originTextView.setText("rue de");
        // the sheet looks the text up 500 ms after the last key
        MainScreen.until(() -> sheet.addressesRecyclerView.findViewHolderForAdapterPosition(0) != null
                && sheet.addressesAdapter.addresses.get(0).placeName().contains("Rue de"));
        // Picks the first address, which the wait above checked contains "Rue de".
        sheet.addressesRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the map moves to the address, which the sheet takes as the trip's origin
        MainScreen.until(() -> sheet.selectedPlace != null && Math.abs(sheet.selectedPlace.longitude - 2.3488) < 1e-9);
        // The schedule text opens the sheet's pager at the date page.
        sheet.scheduleText.performClick();
        MainScreen.run(10);
        // instantiateItem returns the fragment the adapter already holds for page 0, which is how
        // the page is reached here.
        SATDatePageFragment datePage = (SATDatePageFragment) sheet.scheduleAdapter.instantiateItem(sheet.viewPager, 0);
        // Moves the day forward by days; 0 keeps the first allowed day.
        datePage.dateTimePicker.dayPicker.setValue(datePage.dateTimePicker.dayPicker.getValue() + days);
        datePage.scheduledTripConfirmDateBtn.performClick();
        // the pager's scroll ends as the frames a device draws end it
        for (int i = 0; i < 20; i++) {
            // Each round advances the app, then lets the pager's scroller move; twenty rounds
            // leave page 1 showing.
            MainScreen.run(1);
            sheet.viewPager.computeScroll();
        }
        return (SATSummaryPageFragment) sheet.scheduleAdapter.instantiateItem(sheet.viewPager, 1);
    }

    @Test
    public void job15_theScheduleButtonSchedulesATripTheTripsScreenLists() throws Exception {
        try (MainScreen s = MainScreen.start(ReportJobsTest.LOGIN, ReportJobsTest.PASSWORD)) {
            // One day ahead, so the time is still in range when it is confirmed.
            SATSummaryPageFragment summary = toSummary(s, 1);
            // Read before confirming, to compare with the stored start date below.
            DateTime date = summary.state.date;
            summary.scheduledTripConfirmSummaryBtn.performClick();
            MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("schedule_trip_success_dlg") != null);
            assertNotNull(s.main.getSupportFragmentManager().findFragmentByTag("schedule_trip_success_dlg"));

            // 1 Rue de Rivoli, the first address found for "rue de" near the map's centre
            JsonObject trip = ReportJobsTest.get("scheduleATrip/bookingrequests").getAsJsonArray().get(0).getAsJsonObject();
            assertEquals(48.8559, trip.get("latitude").getAsDouble(), 1e-6);
            assertEquals(2.3488, trip.get("longitude").getAsDouble(), 1e-6);
            // Compared in milliseconds, so the time zone of the stored text does not matter.
            assertEquals(date.getMillis(), DateTime.parse(trip.get("startDate").getAsString()).getMillis());

            // The trips screen is started by intent, so it is built from the recorded intent, as
            // in openDamageReport.
            s.main.findViewById(R.id.nav_scheduled_trips).performClick();
            Intent next = MainScreen.nextStarted(5);
            SATActivity trips = Robolectric.buildActivity(SATActivity.class, next).setup().get();
            SATFragment list = (SATFragment) trips.getSupportFragmentManager().findFragmentById(R.id.scheduled_trip_content);
            MainScreen.until(() -> list.scheduledBooking != null);
            assertEquals(View.VISIBLE, list.scheduleDetailsLayout.getVisibility());
            // The listed booking is the one just stored.
            assertEquals(trip.get("id").getAsString(), list.scheduledBooking.getId());
        }
    }
}
