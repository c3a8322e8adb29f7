/*
 * Reaches each of the remaining panels the way a user would. Every test starts a FleetScreen
 * through started, which first registers the Cards subscriber, so the vehicle cards shown and
 * their controller changes can be asserted. The subscriber is unregistered after each test.
 * Helpers wrap manual entry in the QR reader, reading and dismissing alerts, closing a card and
 * opening a menu entry. Some tests feed the QR reader barcodes or answer permission requests
 * directly, instead of going through the camera or the system dialog.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.cardview.CardFragment;
import app.cardview.CardViewControllerCarFree;

import com.sysarel.customcomponents.button.FleetButton;

import com.google.gson.JsonArray;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 24, the other panels, each from where the program opens it: the map's QR button (intro, then
 * reader), its nearby button and a point of interest on it, the menu's help page, a vehicle card's
 * terms sheet, and a deep link in the launching intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {
    private final Cards cards = new Cards();

    @After
    public void unregister() {
        new AppEvent().bus.unregister(cards);
    }

    /**
     * QR intro, then the reader, the vehicle's number typed: an unknown
     * number is not found, a vehicle not reservable is refused, a free one opens its card; the intro shows once.
     */
    @Test
    public void qrReaderOpensAVehicleByItsNumber() throws Exception {
        try (FleetScreen s = started(null)) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            s.click(s.main.findViewById(R.id.button_qr));
            // The first QR tap shows the intro, whose next button leads to the reader.
            s.click(s.main.findViewById(R.id.button_next));
            enter(s, "999");
            // An unknown number and a vehicle that cannot be reserved each raise an alert, which
            // alertMessage dismisses before the next entry.
            assertEquals(s.main.getString(R.string.error_message_car_not_found), alertMessage(s));
            enter(s, "104");
            assertEquals(s.main.getString(R.string.error_message_vehicle_not_reservable), alertMessage(s));
            enter(s, "101");
            assertTrue(s.until(() -> cards.vehicleId() == 101 && cards.controller == CardViewControllerCarFree.class));

            closeCard(s);
            s.click(s.main.findViewById(R.id.button_qr));
            // On the second visit the intro is gone: there is no next button, and the reader's
            // manual button is shown at once.
            assertNull(s.main.findViewById(R.id.button_next));
            assertTrue(s.main.findViewById(R.id.qrReaderButtonManual).isShown());
        }
    }

    /** The reader scans what the camera shows: a code of no vehicle is refused, a vehicle's code (ours, then the client's form) opens its card. */
    @Test
    public void qrReaderOpensTheScannedVehicle() throws Exception {
        try (FleetScreen s = started(null)) {
            // ML Kit's start-up provider, which the device runs when the app starts
            try {
                // getInstance throws IllegalStateException while ML Kit is not initialised. Only
                // then is its init provider set up, so it is never set up twice.
                MlKitContext.getInstance();
            } catch (IllegalStateException notStarted) {
                Robolectric.setupContentProvider(MlKitInitProvider.class, "com.blueduck.app.mlkitinitprovider");
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            s.click(s.main.findViewById(R.id.button_qr));
            s.click(s.main.findViewById(R.id.button_next));
            // The first code's text matches no vehicle form the reader accepts, so the wrong-code
            // alert is expected.
            BarcodeScanning.feed(new Barcode("https://example.com/101", new Rect(200, 120, 440, 360)));
            assertTrue(s.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog alert = ShadowDialog.getLatestDialog();
            assertEquals(s.main.getString(R.string.error_message_wrong_qr_code),
                    ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
            // android.R.id.button1 is the alert's positive button.
            s.click(alert.findViewById(android.R.id.button1));
            BarcodeScanning.feed(new Barcode("blueduck:101", new Rect(200, 120, 440, 360)));
            assertTrue(s.until(() -> cards.vehicleId() == 101 && cards.controller == CardViewControllerCarFree.class));
            closeCard(s);
            s.click(s.main.findViewById(R.id.button_qr));
            // A third form: the app's QR URL resource followed by the vehicle number.
            BarcodeScanning.feed(new Barcode(s.main.getString(R.string.blueduck_qr_code_url) + "103", new Rect(200, 120, 440, 360)));
            assertTrue(s.until(() -> cards.vehicleId() == 103));
        }
    }

    /** The QR button with the camera refused: a second tap asks for the camera again. */
    @Test
    public void qrReaderAsksForTheCameraAgainAfterADenial() throws Exception {
        try (FleetScreen s = started(null)) {
            s.click(s.main.findViewById(R.id.button_qr));
            // The first tap must have asked for the camera. The denial is then given straight to
            // the activity's onRequestPermissionsResult.
            ShadowActivity.PermissionsRequest first = shadowOf(s.main).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, first.requestedPermissions[0]);
            s.main.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            s.run(1);
            s.click(s.main.findViewById(R.id.button_qr));
            // assertNotSame compares identity, so a new request object shows the camera was asked
            // for again.
            assertNotSame("the camera asked for again", first, shadowOf(s.main).getLastRequestedPermission());
        }
    }

    /** The nearby list holds the stand-in's free vehicles, nearest first; a tap opens that vehicle's card. */
    @Test
    public void nearbyVehiclesOpenTheTappedOne() throws Exception {
        try (FleetScreen s = started(null)) {
            s.click(s.main.findViewById(R.id.button_nearby));
            // The first license view found is expected to be vehicle 101's, the nearest one. Its
            // parent row receives the tap.
            assertTrue(s.until(() -> s.main.findViewById(R.id.txtVehicleLicense) != null));
            TextView first = s.main.findViewById(R.id.txtVehicleLicense);
            assertEquals("B-FL 101", first.getText().toString());
            s.click((View) first.getParent());
            assertTrue(s.until(() -> cards.vehicleId() == 101 && cards.controller == CardViewControllerCarFree.class));
        }
    }

    /** A point of interest the stand-in serves is a map marker; a tap shows its detail panel. */
    @Test
    public void aPointOfInterestShowsItsDetail() throws Exception {
        try (FleetScreen s = started(null)) {
            LatLng at = new LatLng(52.5215, 13.4095);
            // Markers arrive after the points are fetched, so the test waits for one at exactly
            // these coordinates before tapping it.
            assertTrue(s.until(() -> s.start.map.getMarkers().stream().anyMatch(m -> m.getPosition().equals(at))));
            s.start.map.tapMarker(s.start.map.getMarkers().stream().filter(m -> m.getPosition().equals(at)).findFirst().get());
            assertTrue(s.until(() -> s.main.findViewById(R.id.points_of_interest_detail_title) != null
                    && s.main.findViewById(R.id.points_of_interest_detail_title).isShown()));
            assertEquals("Charging point Mitte", ((TextView) s.main.findViewById(R.id.points_of_interest_detail_title)).getText().toString());
            assertEquals("Karl-Liebknecht-Strasse 13", ((TextView) s.main.findViewById(R.id.points_of_interest_detail_address)).getText().toString());
        }
    }

    /** The menu's help entry loads the help page, which the stand-in serves, in the device's language. */
    @Test
    public void helpOpensTheWebPage() throws Exception {
        try (FleetScreen s = started(null)) {
            openMenuItem(s, R.id.menu_item_help);
            WebView web = s.main.findViewById(R.id.web_content);
            // The URL carries the device language. Fetching it here checks that the local server
            // really answers with 200.
            assertEquals("http://127.0.0.1:8090/web/help?lang=en", shadowOf(web).getLastLoadedUrl());
            HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            assertEquals(200, page.getResponseCode());
        }
    }

    /** A deep link to a vehicle in the launching intent: DeepLinkManager opens its card. */
    @Test
    public void aDeepLinkOpensTheLinkedVehicle() throws Exception {
        try (FleetScreen s = started(new Intent(Intent.ACTION_VIEW, Uri.parse("blueduck://select/car/101")))) {
            assertTrue(s.until(() -> cards.vehicleId() == 101 && cards.controller == CardViewControllerCarFree.class));
        }
    }

    /** A deep link to a vehicle that cannot be rented (104 is not reservable) opens no card. */
    @Test
    public void aDeepLinkToAVehicleNotAvailableOpensNone() throws Exception {
        try (FleetScreen s = started(new Intent(Intent.ACTION_VIEW, Uri.parse("blueduck://select/car/104")))) {
            // Twenty steps are 2 s of looper time, after which no card may have been shown at all.
            s.run(20);
            assertEquals(List.of(), cards.shown);
        }
    }

    /** A vehicle's reserve button shows the location's terms first; a tap on accept before the box is ticked sends
     *  nothing, accepting them then sends the location's terms version and closes the sheet. */
    @Test
    public void reservingShowsTheTermsSheetFirst() throws Exception {
        // A fresh account that has accepted no terms, so the terms sheet comes before reserving.
        try (FleetScreen s = FleetScreen.signedIn("newbie@example.com", "Newbie-2026", "112233")) {
            for (Marker marker : s.start.map.getMarkers()) {
                // Every marker at 101's position is tapped.
                if (marker.getPosition().equals(new LatLng(52.5245, 13.402))) s.start.map.tapMarker(marker);  // vehicle 101
            }
            ArrayList<View> found = new ArrayList<>();
            // found is not cleared between polls, so it only grows. Entry 0 is the first view
            // found with the reserve text.
            assertTrue(s.until(() -> {
                s.main.getWindow().getDecorView().findViewsWithText(found, s.main.getString(R.string.vehicleRentCardButtonReserve), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                return !found.isEmpty() && found.get(0).isShown();
            }));
            s.run(10);  // the card's appearance
            s.click(found.get(0));
            View accept = s.main.findViewById(R.id.button_accept);
            // The accept button is touched directly, without click's shown check, while the
            // checkbox is still unticked.
            accept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            accept.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            s.run(10);
            // That touch must have sent no consent to the server.
            assertEquals(0, s.backend.user("newbie@example.com").getAsJsonArray("customerConsents").size());
            s.click(s.main.findViewById(R.id.checkbox));
            s.click(accept);
            // The sheet counts as closed once its accept button is gone or hidden.
            assertTrue(s.until(() -> s.main.findViewById(R.id.button_accept) == null || !s.main.findViewById(R.id.button_accept).isShown()));
            JsonArray consents = s.backend.user("newbie@example.com").getAsJsonArray("customerConsents");
            // The first stored consent carries the location's terms version, 3.
            assertEquals("3", consents.get(0).getAsJsonObject().get("templateVersionId").getAsString());
        }
    }

    /** Privacy settings: push notifications turned off stay off (stored), as the panel shows when opened again. */
    @Test
    public void privacySettingsKeepPushNotificationsOff() throws Exception {
        try (FleetScreen s = started(null)) {
            openMenuItem(s, R.id.menu_item_privacy);
            CompoundButton push = s.main.findViewById(R.id.fleetSwitchButton);
            assertTrue(push.isChecked());
            s.click(push);
            // The switch's value is stored at once under push_opt_in, which is read with a default
            // of true.
            assertFalse(s.main.getSharedPreferences("com.blueduck.app", Context.MODE_PRIVATE).getBoolean("push_opt_in", true));
            s.main.onBackPressed();  // back to the menu, which covers the main top bar
            s.run(5);
            s.click(s.main.findViewById(R.id.menu_item_privacy));
            // The panel is opened again from the menu and shows the stored value.
            assertFalse(((CompoundButton) s.main.findViewById(R.id.fleetSwitchButton)).isChecked());
        }
    }

    private FleetScreen started(Intent launch) throws Exception {
        // EventBus throws when a subscriber is registered twice, hence the check.
        if (!new AppEvent().bus.isRegistered(cards)) new AppEvent().bus.register(cards);
        return FleetScreen.start(launch);
    }

    /** The device's back button closes the open card, which covers the map's buttons. */
    private static void closeCard(FleetScreen s) {
        s.main.onBackPressed();
        // Waits until the card container is hidden, so the map's buttons can be tapped again.
        assertTrue(s.until(() -> !s.main.findViewById(R.id.card_container).isShown()));
    }

    private static void openMenuItem(FleetScreen s, int item) {
        s.openMenu();
        s.click(s.main.findViewById(item));
        // Five steps let the chosen panel appear.
        s.run(5);
    }

    /** The reader's manual entry: the button turns to typing (unless it has), the number is typed, the button sends it. */
    private static void enter(FleetScreen s, String number) {
        FleetButton button = s.main.findViewById(R.id.qrReaderButtonManual);
        // When the button does not yet show the enter label, a first click turns it to typing. The
        // first call therefore clicks twice, and later ones once.
        if (!s.main.getString(R.string.qr_reader_manual_input_button_enter).equals(String.valueOf(button.getText()))) {
            s.click(button);
        }
        ((EditText) s.main.findViewById(R.id.qrReaderInputVehicle).findViewById(R.id.input_field)).setText(number);
        s.click(button);
        // Ten steps, so that the lookup's answer or alert arrives.
        s.run(10);
    }

    /** The alert's message, the alert then dismissed. */
    private static String alertMessage(FleetScreen s) {
        assertTrue(s.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        // Dismissing the alert clears the way for the next entry or tap.
        alert.dismiss();
        s.run(1);
        return message;
    }

    /**
     * Records the ids of vehicle cards shown, in order, and the latest card controller.
     */
    public static class Cards {
        final List<Long> shown = new ArrayList<>();
        Class<?> controller;

        long vehicleId() {
            // Returns the latest id shown, or 0 when no card has been shown. 0 matches none of the
            // ids the tests wait for.
            return shown.isEmpty() ? 0 : shown.get(shown.size() - 1);
        }

        @Subscribe
        public void onShow(CardFragment.EventShowVehicle event) {
            shown.add(event.vehicleBase.getVehicleId());
        }

        @Subscribe
        public void onCard(CardFragment.EventCardControllerChanged event) {
            controller = event.controller;
        }
    }
}
