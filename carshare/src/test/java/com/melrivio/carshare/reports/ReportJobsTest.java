/*
 * Signs the driver in, books v-1 through the SDK's API, then presses the toolbar's report buttons
 * and reads back over HTTP what the backend stored. Reports belong to a journey, so book must run
 * before either report, and its journey id is the key for every later query. get takes a
 * password-grant token and then makes a bearer GET under /secure/. It returns null for an empty
 * body, which SATSummaryPageFragmentTest relies on. The public static helpers and credentials are
 * also used by the scheduling tests.
 */
package com.melrivio.carshare.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.blueduck.app.R;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.FeatureActivity;
import com.melrivio.carshare.damage.DamageReportFragment;
import com.melrivio.carshare.damage.PictureFragment;
import com.melrivio.carshare.damage.standin.CameraStandIn;
import com.melrivio.carshare.services.FileUploadService;
import com.melrivio.carshare.dialog.CleanlinessDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The report jobs from the main screen, signed in with v-1 booked as the vehicle sheet books
 * it: the toolbar's cleanliness button rates the car (job 14) and its damage button opens the
 * damage report (job 13); what the app sends is read back from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * The driver account the backend knows; the scheduling tests sign in with it as well.
     */
    public static final String LOGIN = "driver@example.com";
    public static final String PASSWORD = "Drive-2026";

    /** Books v-1 with the personal profile through the app's API, as the vehicle sheet's book button does. */
    public static String book(MainScreen s) throws InterruptedException {
        // The callbacks do nothing, and the wait below watches the journey manager's state
        // instead.
        MelrivioSdkManager.Api_Mgr.requestBooking("v-1", "p-1", "svc-ff", new ApiCallback<VlgJourney>() {
            public void onFailure(VlgErrorsEnum error) {
            }

            public void onSuccess(VlgJourney journey) {
            }
        });
        // The journey counts as loaded once its vehicle has a model. Only then is the journey id
        // read.
        MainScreen.until(() -> MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getModel() != null);
        return MelrivioSdkManager.Journey_Mgr.getJourney().getId();
    }

    /** Opens the damage report from the toolbar, with its vehicle's areas shown. */
    public static DamageReportFragment openDamageReport(MainScreen s) throws Exception {
        s.main.tool_damage_report.performClick();
        // Robolectric does not launch an activity the app starts, so the recorded intent is taken
        // and FeatureActivity is built from it.
        Intent next = MainScreen.nextStarted(5);
        FeatureActivity feature = Robolectric.buildActivity(FeatureActivity.class, next).setup().get();
        DamageReportFragment report = (DamageReportFragment) feature.contentFragment;
        // the areas are placed once the template's drawing is shown, the list once the report is there
        MainScreen.until(() -> !report.areaImageViews.isEmpty() && report.damageListView.getAdapter() != null);
        return report;
    }

    /** What the stand-in's customer API answers to a GET of path for the driver. */
    public static JsonElement get(String path) {
        // A new client on every call; each request goes to the backend on port 8089.
        OkHttpClient http = new OkHttpClient();
        // A password grant for the driver, with the scope that the /secure/ paths accept.
        Request tokenRequest = new Request.Builder().url("http://127.0.0.1:8089/identity/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", LOGIN).add("password", PASSWORD)
                .add("client_id", "carshare-customer").add("client_secret", "customer-secret").add("scope", "secure").build()).build();
        String token;
        try (Response response = http.newCall(tokenRequest).execute()) {
            // Only the "access_token" field of the token answer is used.
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
        } catch (IOException e) {
            // get declares no checked exception, so an I/O failure fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
        // path is relative to /secure/. job13 reaches the uploads path with a leading "../".
        Request request = new Request.Builder().url("http://127.0.0.1:8089/secure/" + path).header("Authorization", "Bearer " + token).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body().string();
            // An empty body, such as a 204, gives null instead of a parse error.
            return body.isEmpty() ? null : JsonParser.parseString(body);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void job14_theCleanlinessButtonRatesTheBookedCar() throws Exception {
        try (MainScreen s = MainScreen.start(LOGIN, PASSWORD)) {
            // The journey id keys the report query below.
            String journey = book(s);
            s.main.tool_cleanliness.performClick();
            MainScreen.run(2);
            // The rating dialog is looked up under the "cleanliness_dlg" tag.
            CleanlinessDialog dialog = (CleanlinessDialog) s.main.getSupportFragmentManager().findFragmentByTag("cleanliness_dlg");
            dialog.radioSad.setChecked(true);
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // the trip's report, then its item, reach the stand-in
            MainScreen.until(() -> String.valueOf(get("reports/trip/" + journey)).contains("CLEANLINESS"));

            // The wait above wraps get in String.valueOf because get returns null until the trip
            // has a report. One report, made before the trip starts, carrying a single cleanliness
            // item.
            JsonArray reports = get("reports/trip/" + journey).getAsJsonArray();
            assertEquals(1, reports.size());
            JsonObject report = reports.get(0).getAsJsonObject();
            assertEquals("v-1", report.get("vehicleId").getAsString());
            assertEquals("BEFORE_TRIP", report.get("timeLine").getAsString());
            JsonObject item = report.getAsJsonArray("items").get(0).getAsJsonObject();
            assertEquals("CLEANLINESS", item.get("reportType").getAsString());
            // the sad face is the HIGH severity
            assertEquals(3, item.get("severity").getAsInt());
        }
    }

    /** Adds a damage of high severity to the selected area: the severity page, then the picture page. */
    public static PictureFragment addDamage(DamageReportFragment report) throws Exception {
        // Precondition: an area is selected, as a-1 is when the report opens. Page 0 of the pager
        // sets the severity and page 1 takes the picture.
        report.addDamageBtn.performClick();
        MainScreen.run(5);
        report.pagerAdapter.getFragment(0).getView().findViewById(R.id.high_severity_img).performClick();
        MainScreen.run(10);
        return (PictureFragment) report.pagerAdapter.getFragment(1);
    }

    @Test
    public void job13_theDamageButtonReportsADamageWithItsPicture() throws Exception {
        try (MainScreen s = MainScreen.start(LOGIN, PASSWORD)) {
            String journey = book(s);
            DamageReportFragment report = openDamageReport(s);
            // The report opens with area a-1 selected, and the damage is added to it.
            assertEquals("a-1", report.selectedAreaTag);
            PictureFragment page = addDamage(report);

            // The permission is granted first, so the button goes straight to the camera intent.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            page.takePictureBtn.performClick();
            ShadowActivity feature = shadowOf(report.getActivity());
            ShadowActivity.IntentForResult capture = feature.getNextStartedActivityForResult();
            // CameraStandIn.capture answers the capture intent with a 1200 x 900 image and returns
            // the result code, which is then delivered back to the activity.
            int result = CameraStandIn.capture(report.getActivity(), capture.intent, 1200, 900);
            feature.receiveResult(capture.intent, result, null);
            MainScreen.run(5);
            page.comment.setText("Dent on the bumper");
            // Done sends the damage, and the wait lasts until the report counts it.
            page.doneBtn.performClick();
            MainScreen.until(() -> report.damageCount == 1);

            // the picture goes to the upload place the stand-in gave the item
            Intent upload = feature.getNextStartedService();
            assertEquals(FileUploadService.class.getName(), upload.getComponent().getClassName());
            // Robolectric does not run a started service either, so the test builds
            // FileUploadService from the recorded intent and starts it.
            FileUploadService uploading = Robolectric.buildService(FileUploadService.class, upload).create().startCommand(0, 1).get();
            // The upload is over when the service stops itself.
            MainScreen.until(() -> shadowOf(uploading).isStoppedBySelf());
            JsonObject item = get("reports/trip/" + journey).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
            assertEquals("DAMAGE", item.get("reportType").getAsString());
            assertEquals("a-1", item.getAsJsonObject("area").get("id").getAsString());
            assertEquals(3, item.get("severity").getAsInt());
            assertEquals("Dent on the bumper", item.getAsJsonArray("itemComments").get(0).getAsJsonObject().get("description").getAsString());
            // The upload is stored under the item's id. More than 1000 bytes shows that the
            // captured image, not an empty file, was sent.
            JsonObject uploaded = get("../uploads/" + item.get("id").getAsString()).getAsJsonObject();
            assertTrue(uploaded.get("bytes").getAsInt() > 1000);
            // the damage is listed under its area
            assertEquals(1, report.damageCount);
        }
    }
}
