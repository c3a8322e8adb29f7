package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.stripe.android.view.PaymentRelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 21's registration: the top bar's login, the login panel's register button, the personal data panel, the
 * mailed code, then the card data panel of the gateway the stand-in names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationJobTest {

    @Test
    public void registersANewCustomerWhoseCardStripeCannotConfirm() throws Exception {
        try (FleetScreen screen = FleetScreen.start(null)) {
            cardData(screen, "new.rider@example.com");
            assertEquals("new.rider@example.com", screen.users().getCurrentUser().getPerson().getEmailAddress());
            assertNotNull("customer on the stand-in", screen.backend.user("new.rider@example.com"));

            screen.backend.confirmCards(true);
            type(screen, R.id.input_card_number, "4242424242424242");
            type(screen, R.id.input_expiry_date, "12/34");
            type(screen, R.id.input_cvv, "123");
            screen.click(screen.main.findViewById(R.id.button_submit));
            // The real Stripe SDK cannot reach Stripe from this host: its relay activity hands the error back.
            ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
            screen.until(() -> (found[0] = shadowOf(screen.main).getNextStartedActivityForResult()) != null
                    && found[0].intent.getComponent().getClassName().equals(PaymentRelayActivity.class.getName()));
            ShadowActivity.IntentForResult relay = found[0];
            Activity relayActivity = Robolectric.buildActivity(PaymentRelayActivity.class, new Intent(relay.intent)).setup().get();
            shadowOf(screen.main).receiveResult(relay.intent, shadowOf(relayActivity).getResultCode(), shadowOf(relayActivity).getResultIntent());
            assertTrue("error shown", screen.until(() -> screen.main.getString(R.string.registration_error_submit_request).equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(0, screen.backend.user("new.rider@example.com").getAsJsonArray("paymentMethods").size());
            assertTrue("card data panel stays", screen.main.findViewById(R.id.widget_card_registration).isShown());
        }
    }

    /** The screen recreated (as on a rotation) while the card data panel's skip alert shows: the alert, whose buttons' actions are gone, closes. */
    @Test
    public void aRecreatedScreenClosesTheSkipAlert() throws Exception {
        try (FleetScreen screen = FleetScreen.start(null)) {
            cardData(screen, "skipping.rider@example.com");
            screen.click(screen.main.findViewById(R.id.registration_card_button_back));
            assertTrue("skip alert", screen.dialogView().findViewById(R.id.buttonConfirm).isShown());

            screen.recreate();
            assertNull(screen.dialogView());
        }
    }

    @Test
    public void anEmptyPasswordIsRefusedOnThePanel() throws Exception {
        try (FleetScreen screen = FleetScreen.start(null)) {
            personalData(screen, "no.password@example.com", "");
            View submit = screen.main.findViewById(R.id.button_submit);
            assertFalse(submit.isEnabled());
            submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            screen.run(20);
            assertTrue("still on the panel", screen.main.findViewById(R.id.input_password).isShown());
            assertNull("nothing sent", screen.backend.user("no.password@example.com"));
        }
    }

    /** The top bar's menu, its login entry, the login panel's register button; the given e-mail and password, the terms. */
    private static void personalData(FleetScreen screen, String email, String password) {
        screen.openMenu();
        screen.click(screen.main.findViewById(R.id.menu_item_login));
        screen.click(screen.main.findViewById(R.id.button_register));
        type(screen, R.id.input_email, email);
        type(screen, R.id.input_password, password);
        screen.click(screen.main.findViewById(R.id.checkbox_terms_and_conditions));
    }

    /** Registered as the given e-mail through the personal data panel and the mailed code: the card data panel. */
    private static void cardData(FleetScreen screen, String email) {
        personalData(screen, email, "Rider-2026x");
        screen.click(screen.main.findViewById(R.id.button_submit));
        screen.shownCode().pasteToEditText("135790");
        assertTrue("card data panel", screen.until(() -> screen.main.findViewById(R.id.widget_card_registration) != null));
    }

    private static void type(FleetScreen screen, int field, String text) {
        ((EditText) screen.main.findViewById(field).findViewById(R.id.edit_text)).setText(text);
    }
}
