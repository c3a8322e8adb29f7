/*
 * Shared steps for the trip tests. signedIn seeds the stored PIN check, starts MainScreen, accepts
 * the terms dialog, and then fetches the user once, so the screen starts past those checks. box
 * builds a VuboxStandIn whose modem reports each order as an HTTP POST to a local server on port
 * 8089, and installs it in the application. awaitState and tapVehicle wrap MainScreen.until with
 * an assertion, so a timeout fails the test at the step that waited.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.blueduck.app.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.ble.VuboxStandInLink;
import com.melrivio.carshare.ble.standin.VuboxStandIn;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

import java.io.IOException;
import java.util.Objects;

import app.core.MapboxMapDelegate;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;

/** The steps the trip jobs share: the driver signed in on the main screen, a vehicle's sheet opened from its marker. */
final class Trips {
    /**
     * The default login used by the no-argument signedIn.
     */
    static final String LOGIN = "driver@example.com";

    private Trips() {
    }

    /** A user signed in, past the PIN check (job 7) and city 1's terms (job 8), as after an earlier launch. */
    static MainScreen signedIn() throws Exception {
        return signedIn(LOGIN, "Drive-2026");
    }

    static MainScreen signedIn(String login, String password) throws Exception {
        // Stores Objects.hash(login) under the key pinCheck_ plus the login. With one argument,
        // Objects.hash gives 31 + login.hashCode(). commit() writes synchronously, so the value is
        // stored before the screen starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("pinCheck_" + login, Objects.hash(login)).commit();
        MainScreen s = MainScreen.start(login, password);
        try {
            // The result of until is not checked here. If the dialog never comes, the
            // assertNotNull below fails instead.
            MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dlg") != null);
            TermsAndConditionsDialog terms = (TermsAndConditionsDialog) s.main.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dlg");
            assertNotNull(terms);
            // The switch is checked before the positive button is clicked.
            terms.agreementSwitch.setChecked(true);
            ((AlertDialog) terms.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            // The dialog is waited on until it is no longer added, so the fetch below runs after
            // the acceptance has been handled.
            MainScreen.until(() -> !terms.isAdded());
            // the stored user learns of the agreement on its next fetch (as on the next launch)
            final boolean[] fetched = new boolean[1];
            // onFailure does nothing, so a failed fetch shows only as until timing out and the
            // assertTrue below failing.
            MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback<VlgUser>() {
                @Override
                public void onFailure(VlgErrorsEnum error) {
                }

                @Override
                public void onSuccess(VlgUser user) {
                    fetched[0] = true;
                }
            });
            assertTrue(MainScreen.until(() -> fetched[0]));
            return s;
        } catch (Exception | AssertionError e) {
            s.close();
            throw e;
        }
    }

    /**
     * The car box of a vehicle (its key as data.json gives it) within Bluetooth reach; its modem
     * reports each order it carries out to the backend stand-in, as the real box does.
     */
    static VuboxStandIn box(String deviceName, String sessionKey, String token) {
        // For each order, the modem posts an empty body to a path built from the device name and
        // the order. A new OkHttpClient is made per order, and the Response is closed by
        // try-with-resources. A non-success answer fails the assertion, and an IOException is
        // rethrown as an AssertionError, so either surfaces as a test failure wherever the modem
        // is called.
        VuboxStandIn box = new VuboxStandIn(deviceName, sessionKey, token);
        box.modem = order -> {
            Request report = new Request.Builder().url("http://127.0.0.1:8089/box/" + deviceName + "/" + order).post(RequestBody.create(new byte[0])).build();
            try (Response answer = new OkHttpClient().newCall(report).execute()) {
                assertTrue(answer.isSuccessful());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        };
        // Installed against the Robolectric application, so the app's Bluetooth code finds this
        // box.
        VuboxStandInLink.install(RuntimeEnvironment.getApplication(), box);
        return box;
    }

    /** Runs the screen until the state is reached; the app learns of API-made changes from its poller (every 10 s while booked). */
    static void awaitState(StatesMgr.StateEnum state) throws InterruptedException {
        // The result of until is ignored. The assertEquals then fails with the expected and the
        // actual state when the wait timed out.
        MainScreen.until(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == state);
        assertEquals(state, MelrivioSdkManager.States_Mgr.getLastStatus());
    }

    /** Taps the marker at the given place and returns the vehicle sheet it opens. */
    static BottomSheetVehicleFragment tapVehicle(MainScreen s, double lat, double lon) throws InterruptedException {
        // The map is expected to be the MapFragment in R.id.hosted_content, with a mapView of type
        // MapboxMapDelegate. A click on its mapboxMap at the given LatLng stands for the marker
        // tap.
        MapFragment map = (MapFragment) s.main.getSupportFragmentManager().findFragmentById(R.id.hosted_content);
        ((MapboxMapDelegate) map.markerLayer.mapView).mapboxMap.performClick(new LatLng(lat, lon));
        assertTrue(MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle") != null));
        return (BottomSheetVehicleFragment) s.main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle");
    }
}
