/*
 * Reaches the summary page for the first allowed day, then moves the chosen time to five minutes
 * in the past before confirming. The app must show the "sat_schedule_date_notInRange" dialog, show
 * no success dialog and send nothing, so the backend still answers with an empty list.
 */
package com.melrivio.carshare.sat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.reports.ReportJobsTest;
import com.melrivio.carshare.reports.ScheduleTripJobTest;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The summary page's check of the trip's time, from the map's schedule button, signed in. */
@RunWith(RobolectricTestRunner.class)
public class SATSummaryPageFragmentTest {

    @Test
    public void aTimeThatHasPassedIsRefusedAndNothingIsSent() throws Exception {
        try (MainScreen s = MainScreen.start(ReportJobsTest.LOGIN, ReportJobsTest.PASSWORD)) {
            SATSummaryPageFragment summary = ScheduleTripJobTest.toSummary(s, 0);
            // the user stayed on the summary page past the chosen time
            summary.state.date = DateTime.now().minusMinutes(5);
            summary.scheduledTripConfirmSummaryBtn.performClick();
            MainScreen.run(10);

            assertNotNull(s.main.getSupportFragmentManager().findFragmentByTag("sat_schedule_date_notInRange"));
            assertNull(s.main.getSupportFragmentManager().findFragmentByTag("schedule_trip_success_dlg"));
            // the stand-in holds no scheduled trip (204, no body)
            assertNull(ReportJobsTest.get("scheduleATrip/bookingrequests"));
        }
    }
}
