package com.melrivio.carshare.reports;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.dialog.CleanlinessDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 9's report jobs from the main screen, signed in with v-1 booked as the vehicle sheet books
 * it: the toolbar's cleanliness button rates the car (job 14) and its damage button opens the
 * damage report (job 13); what the app sends is read back from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    static final String LOGIN = "driver@example.com";
    static final String PASSWORD = "Drive-2026";

    /** Books v-1 with the personal profile through the app's API, as the vehicle sheet's book button does. */
    static String book() throws InterruptedException {
        MelrivioSdkManager.Api_Mgr.requestBooking("v-1", "p-1", "svc-ff", new ApiCallback<VlgJourney>() {
            public void onFailure(VlgErrorsEnum error) {
            }

            public void onSuccess(VlgJourney journey) {
            }
        });
        MainScreen.run(20);
        return MelrivioSdkManager.Journey_Mgr.getJourney().getId();
    }

    /** What the stand-in's customer API answers to a GET of path for the driver. */
    static JsonElement get(String path) throws Exception {
        OkHttpClient http = new OkHttpClient();
        Request tokenRequest = new Request.Builder().url("http://127.0.0.1:8089/identity/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", LOGIN).add("password", PASSWORD)
                .add("client_id", "carshare-customer").add("client_secret", "customer-secret").add("scope", "secure").build()).build();
        String token;
        try (Response response = http.newCall(tokenRequest).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        Request request = new Request.Builder().url("http://127.0.0.1:8089/secure/" + path).header("Authorization", "Bearer " + token).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body().string();
            return body.isEmpty() ? null : JsonParser.parseString(body);
        }
    }

    @Test
    public void job14_theCleanlinessButtonRatesTheBookedCar() throws Exception {
        try (MainScreen s = MainScreen.start(LOGIN, PASSWORD)) {
            String journey = book();
            s.main.tool_cleanliness.performClick();
            MainScreen.run(2);
            CleanlinessDialog dialog = (CleanlinessDialog) s.main.getSupportFragmentManager().findFragmentByTag("cleanliness_dlg");
            dialog.radioSad.setChecked(true);
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            MainScreen.run(20);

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
}
