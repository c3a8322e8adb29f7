package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import app.cardview.CardViewControllerCarOpen;
import app.cardview.CardViewControllerCarReserved;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.sysarel.customcomponents.otpview.OtpView;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 20 for a reservation held before signing in: rider@example.com's reservation 7001 of vehicle 102 loads at
 * sign-in, its reserved card counts down, and opening it asks the SMS code (TwoFactorAuthSmsDialog).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeldReservationJobTest {

    /** The SMS dialog's countdowns (the resend offer, the pause after a right code) run on the looper's clock. */
    @Before
    public void realCountDownTimers() {
        System.setProperty("robolectric.useRealCountDownTimer", "true");
    }

    @After
    public void shadowCountDownTimers() {
        System.clearProperty("robolectric.useRealCountDownTimer");
    }

    /** Signed in, vehicle 102's reserved card, the open check with the status report's pictures, the SMS code, the open card. */
    @Test
    public void theHeldReservationOpensWithTheSmsCode() throws Exception {
        StartFleetTest.CardSpy spy = new StartFleetTest.CardSpy();
        try (FleetScreen screen = FleetScreen.signedIn("rider@example.com", "Fleet-2026", "246810")) {
            OtpView otp = toTheSmsCode(screen, spy);
            otp.pasteToEditText("567890");
            screen.click(RentalJobTest.shown(screen, R.string.vehicleCheckButtonTwoHelmets));
            assertTrue(screen.until(() -> spy.controller == CardViewControllerCarOpen.class));
            assertTrue(vehicle102().contains("\"reservationState\":3"));  // the stand-in started the rental
        }
    }

    /** A wrong SMS code: the dialog says so and stays, the vehicle is not opened. */
    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        StartFleetTest.CardSpy spy = new StartFleetTest.CardSpy();
        try (FleetScreen screen = FleetScreen.signedIn("rider@example.com", "Fleet-2026", "246810")) {
            OtpView otp = toTheSmsCode(screen, spy);
            otp.pasteToEditText("000000");
            String refused = screen.main.getString(R.string.two_factor_authentication_invalid_code);
            assertTrue(screen.until(() -> refused.contentEquals(((TextView) otp.findViewById(R.id.otpTitleTextView)).getText())));
            assertTrue(otp.isShown());
            assertNotEquals(CardViewControllerCarOpen.class, spy.controller);
            assertTrue(vehicle102().contains("\"reservationState\":2"));
        }
    }

    /**
     * Vehicle 102's reserved card (its countdown running), the user beside it, the open check's questions and
     * slider, the status report's pictures from the camera, then the SMS dialog, whose new code is asked for.
     */
    private static OtpView toTheSmsCode(FleetScreen screen, StartFleetTest.CardSpy spy) {
        new AppEvent().bus.register(spy);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        for (Marker marker : screen.start.map.getMarkers()) {
            if (marker.getPosition().equals(new LatLng(52.5219, 13.4132))) screen.start.map.tapMarker(marker);
        }
        TextView timer = (TextView) RentalJobTest.shown(screen, R.id.reservation_timer);
        String left = timer.getText().toString();
        assertTrue(left, left.matches("1[45]:\\d\\d") && screen.until(() -> !left.contentEquals(timer.getText())));
        assertEquals(CardViewControllerCarReserved.class, spy.controller);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5220);
        here.setLongitude(13.4130);
        shadowOf((LocationManager) screen.main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        screen.click(RentalJobTest.shown(screen, R.string.vehicleReservedCardButtonNext));
        screen.click(RentalJobTest.described(screen, R.string.vehicleCardQuestionnaire, "_1"));
        screen.click(RentalJobTest.described(screen, R.string.vehicleCardQuestionnaire, "_2"));
        RentalJobTest.swipe(screen, RentalJobTest.described(screen, R.string.vehicleOpenCheckCardSlideButton, "").findViewById(R.id.thumb));
        for (int i = 0; i < 4 && screen.dialogView() != null && screen.dialogView().findViewById(R.id.cameraViewButtonTake) != null; i++) {
            screen.click(screen.dialogView().findViewById(R.id.cameraViewButtonTake));
        }
        screen.click(RentalJobTest.shown(screen, R.id.vehicleStatusReportButtonSubmit));  // the four pictures taken

        assertTrue(screen.until(() -> screen.dialogView() != null && screen.dialogView().findViewById(R.id.otpView) != null
                && screen.dialogView().findViewById(R.id.otpView).isShown()));
        screen.run(160);  // the resend offer waits 15 seconds
        screen.click(screen.dialogView().findViewById(R.id.sendNewCodeText));
        return screen.dialogView().findViewById(R.id.otpView);
    }

    private static String vehicle102() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:8090/api/prod/v3.02/vehicles/102").openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
