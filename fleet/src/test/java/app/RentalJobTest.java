package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cardview.CardViewControllerCarFree;
import app.cardview.CardViewControllerCarOpen;
import app.cardview.CardViewControllerCarReserved;
import app.cardview.CardViewControllerReservationDuration;
import app.communication.RequestManager;
import app.view.InfoPrompt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 20 past the first tap: a free vehicle's card reserves it (terms sheet, duration card), the reserved
 * card counts down, the open check (with job 23's status report) and the helmet check open it, the end slider
 * ends the rental on the stand-in; the conclusion panel sums it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RentalJobTest {

    /**
     * Job 20 with job 23's reports around the rental: the renter at vehicle 101 passes the open check's distance
     * check, photographs the vehicle for the status report before the rental (four camera pictures, sent with the
     * report), opens it after the helmet check and ends it; the after-rental picture goes to the stand-in over the
     * conclusion panel, whose button leads to the five-star rating: five stars reach the stand-in and the store's
     * page is offered.
     */
    @Test
    public void reserveOpenCheckAndEndTheRental() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        try (FleetScreen screen = FleetScreen.signedIn("renter@example.com", "Renter-2026", "975310")) {
            StartFleetTest.CardSpy spy = reserve(screen);
            assertCountingDown(screen, spy);

            // the renter stands at vehicle 101; once the report and its pictures are created on the stand-in,
            // the helmet check follows
            openCheckAt(screen, 52.5245, 13.402);
            ((TextView) shown(screen, R.id.vehicleStatusReportEditText).findViewById(R.id.fleetEditTextEditText)).setText("Clean, no new damage");
            screen.click(shown(screen, R.id.vehicleStatusReportButtonSubmit).findViewById(R.id.fleetButtonButton));
            screen.click(shown(screen, R.string.vehicleCheckButtonTwoHelmets));
            assertTrue(screen.until(() -> spy.controller == CardViewControllerCarOpen.class));
            assertTrue(ReportJobTest.vehicle(101).contains("Clean, no new damage"));

            screen.backend.later(90);  // the ride takes a minute and a half
            swipe(screen, described(screen, R.string.vehicleOpenCardButtonEnd, "").findViewById(R.id.thumb));
            // the after-rental picture of the parked vehicle, over the conclusion panel
            screen.click(shown(screen, R.id.cameraViewButtonTake));
            assertTrue(screen.until(() -> rental(screen).has("afterRentalPictures")));
            // the stand-in priced the two begun minutes at vehicle 101's 0.25 EUR and freed the vehicle
            assertEquals("0.50 €", ((TextView) shown(screen, R.id.label_cost)).getText().toString());
            assertEquals(CardViewControllerCarFree.class, spy.controller);

            screen.click(shown(screen, R.id.button_submit));
            screen.click(shown(screen, R.id.five_star_rating_button_rating_5));
            assertTrue(screen.until(() -> rental(screen).has("rating")));
            assertEquals(5, rental(screen).get("rating").getAsInt());
            // a first five-star rating asks for the store's rating; confirmed, the store's page is asked for
            assertTrue(screen.until(() -> ShadowDialog.getLatestDialog() instanceof InfoPrompt && ShadowDialog.getLatestDialog().isShowing()));
            String confirm = screen.main.getString(R.string.app_rating_alert_button_confirm);
            screen.click(clickable(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm)));
            assertEquals("market://details?id=com.blueduck.app", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        }
    }

    /** The renter's rental as the stand-in holds it. */
    private static JsonObject rental(FleetScreen screen) {
        return screen.backend.reservations("renter@example.com").get(0).getAsJsonObject();
    }

    /** The reserved card's cancel asks the end check; confirmed, the stand-in cancels the reservation and frees the vehicle. */
    @Test
    public void theEndCheckCancelsTheReservation() throws Exception {
        try (FleetScreen screen = FleetScreen.signedIn("renter@example.com", "Renter-2026", "975310")) {
            StartFleetTest.CardSpy spy = reserve(screen);
            screen.click(shown(screen, R.string.vehicleReservedCardButtonCancel));
            screen.click(shown(screen, R.string.vehicleReservationCardConfirmButton));
            assertTrue(screen.until(() -> spy.controller == CardViewControllerCarFree.class));
            // no rental to sum up: the conclusion panel stays away
            View cost = screen.main.findViewById(R.id.label_cost);
            assertTrue(cost == null || !cost.isShown());
            // the closed cards no longer watch the requests
            assertFalse(new AppEvent().bus.hasSubscriberForEvent(RequestManager.EventRequestStateChanged.class));
        }
    }

    /**
     * The main screen recreated (as on a rotation) with the reserved card's hardware sheet up: the sheet, which
     * cannot be rebuilt, closes, and the old map's walking path to the vehicle goes and no longer follows the renter.
     */
    @Test
    public void aRecreatedScreenClosesTheHardwareSheetAndLeavesTheOldPath() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        try (FleetScreen screen = FleetScreen.signedIn("renter@example.com", "Renter-2026", "975310")) {
            reserve(screen);
            GoogleMap old = screen.start.map;
            moveTo(screen, 52.5230, 13.4000);
            assertTrue(screen.until(() -> !old.getPolylines().isEmpty()));
            screen.click(shown(screen, R.id.header_floating_button_right));
            assertTrue(screen.until(() -> screen.dialogView() != null));

            screen.recreate();
            assertNull(screen.dialogView());
            moveTo(screen, 52.5235, 13.4005);
            screen.run(20);
            assertTrue(old.getPolylines().isEmpty());
        }
    }

    /** newbie@example.com has no payment method: the stand-in refuses, the app says so and stays on the duration card. */
    @Test
    public void aRefusedReservationShowsTheRefusal() throws Exception {
        try (FleetScreen screen = FleetScreen.signedIn("newbie@example.com", "Newbie-2026", "112233")) {
            StartFleetTest.CardSpy spy = reserve(screen);
            String refusal = screen.main.getString(R.string.error_message_network_10301);
            assertTrue(screen.until(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(CardViewControllerReservationDuration.class, spy.controller);
        }
    }

    /** Taps vehicle 101's marker and reserves it: its card's reserve button, the terms sheet, the duration card. */
    static StartFleetTest.CardSpy reserve(FleetScreen screen) {
        StartFleetTest.CardSpy spy = new StartFleetTest.CardSpy();
        new AppEvent().bus.register(spy);
        for (Marker marker : screen.start.map.getMarkers()) {
            if (marker.getPosition().equals(new LatLng(52.5245, 13.402))) screen.start.map.tapMarker(marker);
        }
        screen.run(5);  // the card slides in; its buttons take taps once it is shown
        screen.click(shown(screen, R.string.card_vehicle_detail_button_reserve));
        screen.click(screen.main.findViewById(R.id.checkbox));
        screen.click(screen.main.findViewById(R.id.button_accept));
        screen.click(shown(screen, R.string.card_reservation_duration_picker_button_next));
        return spy;
    }

    /** The reserved card is shown and its countdown runs: 14 or 15 minutes left, and it changes. */
    static void assertCountingDown(FleetScreen screen, StartFleetTest.CardSpy spy) {
        TextView timer = (TextView) shown(screen, R.id.reservation_timer);
        String left = timer.getText().toString();
        assertTrue(left, left.matches("1[45]:\\d\\d") && screen.until(() -> !left.contentEquals(timer.getText())));
        assertEquals(CardViewControllerCarReserved.class, spy.controller);
    }

    /**
     * The device at the given place, the reserved card's Next, the open check's two questions and slider, then the
     * status report before the rental: the camera takes its four pictures.
     */
    static void openCheckAt(FleetScreen screen, double latitude, double longitude) {
        moveTo(screen, latitude, longitude);
        screen.click(shown(screen, R.string.vehicleReservedCardButtonNext));
        screen.click(described(screen, R.string.vehicleCardQuestionnaire, "_1"));
        screen.click(described(screen, R.string.vehicleCardQuestionnaire, "_2"));
        swipe(screen, described(screen, R.string.vehicleOpenCheckCardSlideButton, "").findViewById(R.id.thumb));
        for (int i = 0; i < 4; i++) {
            assertTrue(screen.until(() -> screen.dialogView() != null));
            screen.click(screen.dialogView().findViewById(R.id.cameraViewButtonTake));
            screen.run(3);
        }
    }

    /** The device at the given place. */
    static void moveTo(FleetScreen screen, double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(screen.main.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** The shown view of the id, or the clickable widget showing the string (text or content description). */
    static View shown(FleetScreen screen, int res) {
        if (screen.main.getResources().getResourceTypeName(res).equals("id")) {
            assertTrue(screen.until(() -> screen.main.findViewById(res) != null && screen.main.findViewById(res).isShown()));
            return screen.main.findViewById(res);
        }
        return clickable(described(screen, res, ""));
    }

    static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    static View described(FleetScreen screen, int res, String suffix) {
        String wanted = screen.main.getString(res) + suffix;
        View[] found = new View[1];
        assertTrue(wanted, screen.until(() -> (found[0] = find(screen.main.getWindow().getDecorView(), wanted)) != null));
        return found[0];
    }

    static View find(View view, String wanted) {
        if (!view.isShown()) return null;
        if (wanted.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** Drags a swipe button's thumb to the far end of its track. */
    static void swipe(FleetScreen screen, View thumb) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 0 : 10000, 0, 0);
            thumb.dispatchTouchEvent(event);
            event.recycle();
        }
        screen.run(5);
    }
}
