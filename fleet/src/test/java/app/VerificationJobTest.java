/*
 * Drives the signed-in app through identity verification and checks the result both on screen and
 * in the backend's user record. startScan grants the camera and audio permissions, signs in, waits
 * for the banner, opens the panel and presses start, then hands the open screen to the test. Each
 * test queues a scan reference on NetverifySDK beforehand, or leaves none, and then polls the
 * screen with until. The text helpers read views that may be missing or hidden and return an empty
 * string for them, so the polled conditions can compare strings directly.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.ixrerex.nv.NetverifySDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 22: the unverified newbie's banner under the top bar opens the video verification panel, whose start
 * runs the Ixrerex ID scan; the scan's reference goes to the stand-in's verifications.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationJobTest {
    private static final String NEWBIE = "newbie@example.com";

    /**
     * The next scan reference is static state on NetverifySDK, so it is cleared after every test;
     * otherwise a reference queued in one test would feed the scan in the next.
     */
    @After
    public void noScanLeft() {
        NetverifySDK.setNextScanReference(null);
    }

    @Test
    public void theIdScanVerifiesTheNewbie() throws Exception {
        NetverifySDK.setNextScanReference("scan-2201");
        // startScan hands over a screen that is already open, so try-with-resources closes it even
        // when an assertion below fails.
        try (FleetScreen screen = startScan()) {
            // Both texts must hold in the same poll: the panel confirms the submission and the
            // banner reports the user as verified.
            assertTrue(screen.until(() -> text(screen, R.id.video_verification_text).equals("Your verification has been submitted.")
                    && banner(screen).equals("You are verified.")));
            assertEquals("video_verification_approved", screen.backend.user(NEWBIE).get("verificationStates").getAsString());
            assertTrue(screen.backend.user(NEWBIE).get("isDriverLicenceVerified").getAsBoolean());
        }
    }

    @Test
    public void aCancelledScanIsShownAndLeavesTheNewbieUnverified() throws Exception {
        // No reference is queued here, so the scan runs with the null that noScanLeft leaves
        // behind; the panel's text view is expected to be gone, not just empty.
        try (FleetScreen screen = startScan()) {
            assertTrue(screen.until(() -> text(screen, R.id.bannerMessage).equals("Your verification has not been submitted yet.")
                    && screen.main.findViewById(R.id.video_verification_text) == null));
            assertEquals("video_verification_not_enrolled", screen.backend.user(NEWBIE).get("verificationStates").getAsString());
        }
    }

    @Test
    public void aRefusedUploadIsShownAndLeavesTheNewbieUnverified() throws Exception {
        // a scan whose reference the server refuses (400) ends in the "not submitted" banner
        NetverifySDK.setNextScanReference("");
        // The empty reference is queued before the scan starts, because the start button inside
        // startScan is what consumes it.
        try (FleetScreen screen = startScan()) {
            assertTrue(screen.until(() -> text(screen, R.id.bannerMessage).equals("Your verification has not been submitted yet.")));
            assertEquals("video_verification_not_enrolled", screen.backend.user(NEWBIE).get("verificationStates").getAsString());
        }
    }

    /** Signed in as the newbie (camera and microphone allowed), the banner, then the panel's start button. */
    private FleetScreen startScan() throws Exception {
        // The permissions are granted on the application's shadow before sign-in, so they are
        // already in place when the panel's start button begins the scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FleetScreen screen = FleetScreen.signedIn(NEWBIE, "Newbie-2026", "112233");
        // Until this method returns, no caller owns the screen, so any failure, including an
        // AssertionError, closes it here and is then rethrown.
        try {
            assertTrue(screen.until(() -> banner(screen).equals("Please verify your identity.")));
            screen.click(screen.main.findViewById(R.id.user_verification_banner));
            assertTrue(screen.until(() -> text(screen, R.id.video_verification_text).startsWith("Verify your identity")));
            screen.click(screen.main.findViewById(R.id.button_submit));
            return screen;
        } catch (Throwable e) {
            screen.close();
            throw e;
        }
    }

    private static String banner(FleetScreen screen) {
        // The banner's text is the description view found inside the user_verification_banner
        // view, not a view in the whole window.
        return text(screen.main.findViewById(R.id.user_verification_banner), R.id.description);
    }

    private static String text(FleetScreen screen, int id) {
        return text(screen.main.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        // A view that is missing, not a TextView or not shown reads as "", so hidden text never
        // matches an expected message.
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : "";
    }
}
