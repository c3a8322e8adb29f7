package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 21's sign-in: the top bar's menu, the login panel and the mailed code sign the rider in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInJobTest {
    @Test
    public void theLoginPanelSignsInWithTheMailedCode() throws Exception {
        try (FleetScreen screen = FleetScreen.signedIn("rider@example.com", "Fleet-2026", "246810")) {
            assertEquals("rider@example.com", screen.users().getCurrentUser().getPerson().getEmailAddress());
        }
    }

    /** The screen recreated (as on a rotation) while the mailed code is asked: the code dialog, which cannot be rebuilt, closes. */
    @Test
    public void aRecreatedScreenClosesTheCodeDialog() throws Exception {
        try (FleetScreen screen = FleetScreen.start(null)) {
            screen.logIn("rider@example.com", "Fleet-2026");

            screen.recreate();
            assertNull(screen.dialogView());
            assertFalse(screen.users().isLoggedIn());
        }
    }
}
