/*
 * Checks the damage picture page from the main screen's damage flow, reusing ReportJobsTest's
 * helpers to sign in, book, open the damage report and add a damage. A sent damage is confirmed on
 * both sides: report.damageCount on the screen, and the first item of the trip's report read back
 * from the backend. Stopping the backend's server before sending makes the send fail.
 */
package com.melrivio.carshare.damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.reports.ReportJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The damage picture page's rules, from the main screen's damage button with v-1 booked: a damage
 * may go without a picture (the configuration does not ask for one), and a damage the backend does
 * not take leaves the page with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureFragmentTest {

    @Test
    public void aDamageWithoutPictureIsSentAndNothingIsUploaded() throws Exception {
        try (MainScreen s = MainScreen.start(ReportJobsTest.LOGIN, ReportJobsTest.PASSWORD)) {
            String journey = ReportJobsTest.book(s);
            DamageReportFragment report = ReportJobsTest.openDamageReport(s);
            PictureFragment page = ReportJobsTest.addDamage(report);
            page.doneBtn.performClick();
            // damageCount rises only once the backend has taken the damage.
            MainScreen.until(() -> report.damageCount == 1);

            // No service was started, so no picture upload began for a damage without a picture.
            assertNull(shadowOf(report.getActivity()).getNextStartedService());
            // Reads the first item of the trip's first report as the backend stored it.
            JsonObject item = ReportJobsTest.get("reports/trip/" + journey).getAsJsonArray().get(0).getAsJsonObject()
                    .getAsJsonArray("items").get(0).getAsJsonObject();
            assertEquals("DAMAGE", item.get("reportType").getAsString());
            assertEquals(1, report.damageCount);
        }
    }

    @Test
    public void aDamageTheBackendDoesNotTakeShowsAnErrorAndStaysOnThePage() throws Exception {
        try (MainScreen s = MainScreen.start(ReportJobsTest.LOGIN, ReportJobsTest.PASSWORD)) {
            ReportJobsTest.book(s);
            DamageReportFragment report = ReportJobsTest.openDamageReport(s);
            PictureFragment page = ReportJobsTest.addDamage(report);
            // the backend goes away before the damage is sent
            s.server.stop(0);
            page.doneBtn.performClick();
            // A failed send shows the "picture_fragment_upload" dialog. The pager stays on page 1
            // and the count stays at 0.
            MainScreen.until(() -> page.getFragmentManager().findFragmentByTag("picture_fragment_upload") != null);

            assertNotNull(page.getFragmentManager().findFragmentByTag("picture_fragment_upload"));
            assertEquals(1, report.damageReportPager.getCurrentItem());
            assertEquals(0, report.damageCount);
        }
    }
}
