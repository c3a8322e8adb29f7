/*
 * Runs ReportService's report calls in sequence against the local backend stub. setUp points
 * AuthSession's identity and customer URLs at the stub and fetches a real token with a synchronous
 * password grant. It then hands those credentials to the ReportService singleton. Every service
 * call is asynchronous: an Answer collects the callback, and await polls until it fires. The test
 * chains the calls, and each one uses the id returned by the previous one.
 */
package app.core;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ReportService's upload sequence against the backend stand-in: the trip's report is created once
 * and found again, an item added to it comes back with its picture's upload place, and the item
 * then shows in the vehicle's report history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportServiceTest {
    HttpServer server;

    /**
     * Records whichever callback fires first; done is set by both onSuccess and onFailure, so
     * await stops waiting on failure too.
     */
    static class Answer<T> implements ApiCallback<T> {
        boolean done;
        T value;
        VlgErrorsEnum error;

        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        public void onFailure(VlgErrorsEnum e) {
            error = e;
            done = true;
        }

        /**
         * The result of until is not checked, so the final assertTrue(done) is what fails on a
         * timeout. The null-error check fails on any onFailure.
         */
        T await() throws InterruptedException {
            MainScreen.until(() -> done);
            assertEquals(null, error);
            assertTrue(done);
            return value;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = backend.CarshareBackend.start("../stubs/carshare-backend/data.json", 8089);
        AuthSession.apiConfiguration = new ApiConfiguration(new ApiConfiguration.Builder()
                .customerClientId("carshare-customer").customerClientSecret("customer-secret")
                .customerScope("secure").customerApiKey("customer-api-key"));
        AuthSession.apiBaseUrl = "http://127.0.0.1:8089/identity/token/";
        // Both base URLs point at the same stub port.
        AuthSession.customerBaseUrl = "http://127.0.0.1:8089/secure/";
        // No base URL is passed here; the session is used only to reach the identity API for the
        // token below.
        AuthSession session = new AuthSession(new VlgCredentials(null, VlgCredentials.GRANTTYPE.Password, 0, "", ""), null);
        SwgApiToken token = session.getIdentityApi().getNewAccessToken("driver@example.com", "Drive-2026", session.scope,
                session.clientId, session.clientSecret, session.grantType, null, null).execute().body();
        // The stored validity of 3600 differs from the -1 used for expired credentials elsewhere,
        // and the tokens come from the real sign-in above.
        ReportService.getInstance().setCredentials(new VlgCredentials("driver@example.com", VlgCredentials.GRANTTYPE.Password,
                3600, token.getAccessToken(), token.getRefreshToken()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void reportThenItemThenHistory() throws Exception {
        ReportService reports = ReportService.getInstance();
        Answer<VlgReport> created = new Answer<>();
        reports.getOrCreateReport("trip-7", "V7", VlgReport.TimeLineEnum.BEFORE_TRIP, 48.85, 2.35, created);
        String reportId = created.await().getId();
        Answer<VlgReport> again = new Answer<>();
        // The same trip and timeline a second time must return the existing report's id, not a new
        // report.
        reports.getOrCreateReport("trip-7", "V7", VlgReport.TimeLineEnum.BEFORE_TRIP, 48.85, 2.35, again);
        assertEquals(reportId, again.await().getId());

        Answer<VlgReportItem> item = new Answer<>();
        // The description array holds two entries, and the second one is empty.
        reports.addItemToReport(reportId, "front-left", 2, VlgReportItem.ReportTypeEnum.DAMAGE, new String[]{"scratch", ""}, item);
        VlgReportItem added = item.await();
        // The stub answers with an upload URL under its own /uploads/ path.
        assertTrue(added.getUploadUrl().startsWith("http://127.0.0.1:8089/uploads/"));

        Answer<List<VlgReportItem>> history = new Answer<>();
        reports.getVehicleReportHistory("V7", history);
        // The item just added must be the first entry of the vehicle's history.
        assertEquals(added.getId(), history.await().get(0).getId());
    }
}
