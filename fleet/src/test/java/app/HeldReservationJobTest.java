package app;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.cardview.CardViewControllerCarOpen;
import app.cardview.CardViewControllerCarReserved;

import com.sysarel.customcomponents.otpview.OtpView;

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
        try (FleetScreen screen = FleetScreen.start(null)) {
            OtpView otp = toTheSmsCode(screen, spy);
            otp.pasteToEditText("567890");
            screen.click(RentalJobTest.shown(screen, R.string.vehicleCheckButtonTwoHelmets));
            assertTrue(screen.until(() -> spy.controller == CardViewControllerCarOpen.class));
            assertTrue(ReportJobTest.vehicle(102).contains("\"reservationState\":3"));  // the stand-in started the rental
        }
    }

    /** A wrong SMS code: the dialog says so and stays with the keyboard up, the vehicle is not opened. */
    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        StartFleetTest.CardSpy spy = new StartFleetTest.CardSpy();
        try (FleetScreen screen = FleetScreen.start(null)) {
            OtpView otp = toTheSmsCode(screen, spy);
            InputMethodManager keyboard = screen.main.getSystemService(InputMethodManager.class);
            keyboard.showSoftInput(otp.findFocus(), 0);  // the code is typed on the keyboard
            otp.pasteToEditText("000000");
            String refused = screen.main.getString(R.string.two_factor_authentication_invalid_code);
            assertTrue(screen.until(() -> refused.contentEquals(((TextView) otp.findViewById(R.id.otpTitleTextView)).getText())));
            assertTrue(otp.isShown());
            assertNotEquals(CardViewControllerCarOpen.class, spy.controller);
            assertTrue(ReportJobTest.vehicle(102).contains("\"reservationState\":2"));
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
        }
    }

    /** The backend down when the right code is sent: the open fails, and the card goes back to the reserved vehicle. */
    @Test
    public void aFailedOpenGoesBackToTheReservedCard() throws Exception {
        StartFleetTest.CardSpy spy = new StartFleetTest.CardSpy();
        try (FleetScreen screen = FleetScreen.start(null)) {
            OtpView otp = toTheSmsCode(screen, spy);
            screen.backend.stop();
            otp.pasteToEditText("567890");
            assertTrue(screen.until(() -> spy.controller == CardViewControllerCarReserved.class));
        }
    }

    /**
     * Signed in, vehicle 102's reserved card comes by itself (its countdown running), the user beside it, the open
     * check's questions and slider, the status report's pictures from the camera, then the SMS dialog, whose new
     * code is asked for.
     */
    private static OtpView toTheSmsCode(FleetScreen screen, StartFleetTest.CardSpy spy) {
        new AppEvent().bus.register(spy);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        screen.signIn("rider@example.com", "Fleet-2026", "246810");
        RentalJobTest.assertCountingDown(screen, spy);
        RentalJobTest.openCheckAt(screen, 52.5220, 13.4130);
        screen.click(RentalJobTest.shown(screen, R.id.vehicleStatusReportButtonSubmit));  // the four pictures taken

        screen.shownCode();
        screen.run(160);  // the resend offer waits 15 seconds
        screen.click(screen.dialogView().findViewById(R.id.sendNewCodeText));
        return screen.dialogView().findViewById(R.id.otpView);
    }
}
