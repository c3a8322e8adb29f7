/*
 * Robolectric tests that start from a main screen already signed in through
 * SignInJobsTest.signedIn, talking to the local backend held by s.server. They cover the PIN check
 * that follows sign-in, the city's terms dialog, the feature tips shown on a booking, refer a
 * friend, and the signed-in drawer's pages, support call and sign-out. Robolectric does not run an
 * activity just because it was started, so each test takes the started intent, builds that
 * activity itself with buildActivity(...).setup(), and destroys it when done. Each test holds its
 * MainScreen in try-with-resources, so the screen is closed even when an assertion fails.
 */
package com.melrivio.carshare.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blueduck.app.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.SignInPinCodeValidationActivity;
import com.melrivio.carshare.activities.WebActivity;
import com.melrivio.carshare.dialog.CallSupportDialog;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.fragments.HostedWebFragment;
import com.melrivio.carshare.fragments.PinCodeFragment;
import com.melrivio.carshare.fragments.SideMenuDisconnectedFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.referral.ReferFriendActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;

import java.util.ArrayList;
import java.util.List;

import app.core.MapboxMapDelegate;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Jobs 5 (the feature tips), 7, 8, 16 and 17 from the main screen, signed in from the drawer as
 * the stand-in's driver@example.com: the PIN check after sign-in, the city's terms, refer a friend,
 * and the signed-in drawer's entries (web pages, call support, sign out), with their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The PIN screen the main screen starts after sign-in, with the PIN the app had the stand-in send. */
    static ActivityController<SignInPinCodeValidationActivity> pinScreen(MainScreen s) throws Exception {
        // Takes the intent the main screen used to start the PIN screen after sign-in; its
        // destination extra is the phone number the PIN is sent to.
        Intent next = MainScreen.started(SignInPinCodeValidationActivity.class);
        assertEquals("+33100000001", next.getStringExtra("destination"));
        // setup() drives the activity through create, start and resume. After that the PIN
        // fragment exists and asks for its code to be sent.
        ActivityController<SignInPinCodeValidationActivity> pin = Robolectric.buildActivity(SignInPinCodeValidationActivity.class, next).setup();
        // Ten steps give the send time to finish, so callers can read the pin and pinSentCount
        // arguments from the fragment.
        MainScreen.run(10);
        return pin;
    }

    /**
     * Waits for the terms dialog that shows after sign-in and dismisses it, so that later map or
     * drawer taps are not answered by that dialog. Call it before such taps.
     */
    static void dismissTerms(MainScreen s) throws InterruptedException {
        // the city is entered more than once after sign-in: the last check's dialog stays
        MainScreen.run(30);
        // Waits after the fixed run, because the dialog is shown again each time the city is
        // entered and only the last one must be removed.
        MainScreen.until(() -> s.main.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dlg") != null);
        DialogFragment terms = (DialogFragment) s.main.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dlg");
        // If no dialog was found, nothing is dismissed and the caller goes on.
        if (terms != null) {
            terms.dismiss();
            MainScreen.run(2);
        }
    }

    /** Opens the drawer and taps an entry of the signed-in menu; the next activity started, if any. */
    static Intent tapDrawerEntry(MainScreen s, int id) throws Exception {
        // Consumes every intent already started by earlier steps, such as the PIN screen's after
        // sign-in. The value returned below can then only come from this tap.
        while (MainScreen.nextStarted(1) != null) {
        }
        // Opens the drawer; the three steps let it lay out before the entry is looked up by id.
        s.main.findViewById(R.id.menu_icon).performClick();
        MainScreen.run(3);
        s.main.findViewById(id).performClick();
        // Null when the entry starts no activity, as with the support entry, which shows a dialog
        // instead.
        return MainScreen.nextStarted(5);
    }

    /**
     * Collects the showcase tips currently attached as direct children of the window's decor view.
     * The list is built fresh on each call, so after a hide a new call sees the change.
     */
    static List<MaterialShowcaseView> tips(MainScreen s) {
        List<MaterialShowcaseView> tips = new ArrayList<>();
        ViewGroup decor = (ViewGroup) s.main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                tips.add((MaterialShowcaseView) decor.getChildAt(i));
            }
        }
        return tips;
    }

    /**
     * Books v-3 straight on the backend with the signed-in user's bearer token, outside the app.
     * The app therefore learns of the booking only when it polls on its next resume.
     */
    @Test
    public void job5_theFeatureTipsShowOnceWhenAVehicleIsBooked() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            dismissTerms(s);
            // the user books v-3 elsewhere (on the web): the main screen learns of it when it polls on its next resume
            Request book = new Request.Builder().url("http://127.0.0.1:8089/secure/vehicles/v-3/journey")
                    .header("Authorization", "Bearer " + MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken())
                    .post(RequestBody.create("{\"profileId\":\"p-1\",\"serviceId\":\"svc-ff\"}", MediaType.get("application/json"))).build();
            try (Response response = new OkHttpClient().newCall(book).execute()) {
                // Any status other than 200 means there is no booking, so the state would never
                // reach ON_BOOK and the wait below would not succeed.
                assertEquals(200, response.code());
            }
            // The pause and resume trigger the poll that reads the booking.
            s.controller.pause().resume();
            // Waits for both the ON_BOOK state and the first tip, because the tip follows the
            // state change.
            MainScreen.until(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.ON_BOOK && tips(s).size() == 1);
            assertEquals(StatesMgr.StateEnum.ON_BOOK, MelrivioSdkManager.States_Mgr.getLastStatus());
            // the damage and the cleanliness tools' tips, one after the other
            for (int tip = 0; tip < 2; tip++) {
                // Only one tip is up at a time: hiding it brings up the second, and hiding that
                // leaves none.
                assertEquals(1, tips(s).size());
                tips(s).get(0).hide();
                MainScreen.run(3);
            }
            assertEquals(0, tips(s).size());
            // A further resume with twenty steps of time must not bring the tips back: they are
            // shown once per booking.
            s.controller.pause().resume();
            MainScreen.run(20);
            assertEquals(0, tips(s).size());
        }
    }

    @Test
    public void job7_theRightPinIsRememberedAfterSignIn() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            ActivityController<SignInPinCodeValidationActivity> pin = pinScreen(s);
            PinCodeFragment code = pin.get().pinFragment;
            // The PIN the app had sent is kept in the fragment's arguments, and pinSentCount
            // records one successful send.
            String sent = code.getArguments().getString("pin");
            assertEquals(1, code.getArguments().getInt("pinSentCount"));
            // Typing the full right PIN is enough to validate it; no button is tapped.
            code.pinEntry.setText(sent);
            MainScreen.run(5);
            assertTrue(pin.get().isFinishing());
            // The test destroys the screen itself, because Robolectric does not do it when the
            // activity finishes.
            pin.pause().stop().destroy();
            // back on the main screen, the PIN is not asked again
            s.controller.pause().resume();
            // Consumes every intent started within twenty steps of the resume and fails if any one
            // of them is the PIN screen again.
            for (Intent next; (next = MainScreen.nextStarted(20)) != null; ) {
                assertNotEquals(new ComponentName(s.main, SignInPinCodeValidationActivity.class), next.getComponent());
            }
        }
    }

    @Test
    public void wrongPinsUpToTheLimitSignOut() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            ActivityController<SignInPinCodeValidationActivity> pin = pinScreen(s);
            PinCodeFragment code = pin.get().pinFragment;
            // Picks a PIN different from the sent one: "1111" when "0000" was sent, otherwise
            // "0000".
            String wrong = code.getArguments().getString("pin").equals("0000") ? "1111" : "0000";
            code.pinEntry.setText(wrong);
            MainScreen.run(2);
            // One wrong PIN leaves the screen open and the field usable.
            assertFalse(pin.get().isFinishing());
            assertTrue(code.pinEntry.isEnabled());
            code.pinEntry.setText(wrong);
            MainScreen.run(2);
            code.pinEntry.setText(wrong);
            MainScreen.run(2);
            // the configuration allows three tries: the field locks and the sign-out dialog shows
            assertFalse(code.pinEntry.isEnabled());
            DialogFragment dialog = (DialogFragment) pin.get().getSupportFragmentManager().findFragmentByTag("sign_out_dlg");
            assertNotNull(dialog);
            // Its positive button signs out. The wait requires both the finish and the cleared
            // credentials, because they can come at different steps.
            dialog.getDialog().findViewById(R.id.popup_positive_btn).performClick();
            MainScreen.until(() -> pin.get().isFinishing() && !MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            assertTrue(pin.get().isFinishing());
            assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            pin.pause().stop().destroy();
        }
    }

    @Test
    public void aPinThatCannotBeSentLeavesTheResendLinkEnabled() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            // The intent is taken while the backend is still up, because only the PIN screen's own
            // send should fail.
            Intent next = MainScreen.started(SignInPinCodeValidationActivity.class);
            // the backend is out of reach when the PIN screen sends its code: the user can ask again
            s.server.stop(0);
            // The screen is built only after the backend has stopped, so the first send made by
            // its fragment cannot get through.
            ActivityController<SignInPinCodeValidationActivity> pin = Robolectric.buildActivity(SignInPinCodeValidationActivity.class, next).setup();
            PinCodeFragment code = pin.get().pinFragment;
            MainScreen.run(10);
            assertTrue(code.resendCodeLink.isEnabled());
            // pinSentCount stays 0, so it counts only sends that succeeded, and the resend link
            // stays enabled.
            assertEquals(0, code.getArguments().getInt("pinSentCount"));
            pin.pause().stop().destroy();
        }
    }

    /** A resend that cannot reach the backend leaves the PIN already sent valid. */
    @Test
    public void aResendThatFailsKeepsTheSentPin() throws Exception {
        // pinScreen has already sent a PIN successfully; only the resend below is made with the
        // backend stopped.
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            ActivityController<SignInPinCodeValidationActivity> pin = pinScreen(s);
            PinCodeFragment code = pin.get().pinFragment;
            String sent = code.getArguments().getString("pin");
            s.server.stop(0);
            code.ResendPinCodeButtonClick();
            MainScreen.run(10);
            // Entering the first PIN still finishes the screen with the backend down, so the
            // failed resend did not replace it.
            code.pinEntry.setText(sent);
            MainScreen.run(5);
            assertTrue(pin.get().isFinishing());
            pin.pause().stop().destroy();
        }
    }

    /** Taps v-3's marker (it stands at 48.845, 2.37) on the main screen's map. */
    static void tapVehicle(MainScreen s) throws InterruptedException {
        // After sign-in the hosted_content container holds the MapFragment. The click goes through
        // its Mapbox map at v-3's position.
        MapFragment map = (MapFragment) s.main.getSupportFragmentManager().findFragmentById(R.id.hosted_content);
        ((MapboxMapDelegate) map.markerLayer.mapView).mapboxMap.performClick(new LatLng(48.845, 2.37));
        // Ten steps let the marker click lead to either the terms dialog or the vehicle sheet.
        MainScreen.run(10);
    }

    @Test
    public void job8_selectingAVehicleAsksForTheCityTermsUntilAccepted() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            // The dialog shown after sign-in is cleared first, so any terms dialog found below
            // comes from the vehicle tap.
            dismissTerms(s);
            tapVehicle(s);
            // While the terms are not accepted, the tap shows the terms dialog and not the vehicle
            // sheet.
            assertNull(s.main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle"));
            TermsAndConditionsDialog terms = (TermsAndConditionsDialog) s.main.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dlg");
            assertNotNull(terms);
            AlertDialog dialog = (AlertDialog) terms.getDialog();
            // the accept button does nothing until the switch is on
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            MainScreen.run(5);
            // With the switch off, the positive button leaves the dialog in place.
            assertTrue(terms.isAdded());
            terms.agreementSwitch.setChecked(true);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // accepted, the stored user is fetched again with the agreement
            MainScreen.until(() -> !terms.isAdded() && !MelrivioSdkManager.Api_Mgr.getCurrentUser().getAgreements().isEmpty());
            assertFalse(terms.isAdded());
            // With an agreement stored on the user, the same tap opens the vehicle sheet and no
            // longer asks for the terms.
            tapVehicle(s);
            assertNull(s.main.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dlg"));
            assertNotNull(s.main.getSupportFragmentManager().findFragmentByTag("bottom_vehicle"));
            // nor is it asked when the city is entered again
            s.controller.pause().resume();
            // Twenty steps after the resume give the city check time to run; the dialog must not
            // come back.
            MainScreen.run(20);
            assertNull(s.main.getSupportFragmentManager().findFragmentByTag("terms_and_conditions_dlg"));
        }
    }

    @Test
    public void job16_referAFriendShowsTheCodeToCopyAndShare() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            dismissTerms(s);
            // The refer-a-friend entry starts ReferFriendActivity, which the test then builds from
            // that intent.
            Intent next = tapDrawerEntry(s, R.id.nav_refer_a_friend);
            assertEquals(ReferFriendActivity.class.getName(), next.getComponent().getClassName());
            ActivityController<ReferFriendActivity> refer = Robolectric.buildActivity(ReferFriendActivity.class, next).setup();
            // The code is fetched from the backend, so the test waits until the field holding it
            // is set before reading the label.
            MainScreen.until(() -> refer.get().referralCode != null);
            assertEquals("ALEX-2026", refer.get().referralCodeLbl.getText().toString());
            // The copy icon puts the code on the system clipboard as the primary clip's first
            // item.
            refer.get().imgCopy.performClick();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("ALEX-2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            refer.get().shareYourCodeBtn.performClick();
            // The share button starts a chooser. The text to share is in the intent wrapped under
            // EXTRA_INTENT.
            Intent chooser = shadowOf(refer.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // The message is passed as the assertion text, so a failure prints what was shared. It
            // must hold the code and the download page's address.
            assertTrue(message, message.contains("ALEX-2026") && message.contains("http://127.0.0.1:8089/web/download"));
            refer.pause().stop().destroy();
        }
    }

    @Test
    public void job17_theDrawerOpensTheUsersPagesAndCallsSupport() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            dismissTerms(s);
            // The access token is read once; every page but the FAQ must carry it as its token
            // query parameter.
            String token = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken();
            // Parallel arrays: the entry at index i must open the page whose path ends in the name
            // at index i. For example, nav_promo opens the page freeMinute.
            int[] entries = {R.id.nav_account, R.id.nav_billing, R.id.nav_promo, R.id.nav_contact_us, R.id.nav_faq};
            String[] pages = {"account", "billing", "freeMinute", "contact", "faq"};
            for (int i = 0; i < entries.length; i++) {
                Intent next = tapDrawerEntry(s, entries[i]);
                assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
                // Each tap starts a WebActivity, which is built here; three steps let its "web"
                // fragment load the URL.
                ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, next).setup();
                MainScreen.run(3);
                HostedWebFragment page = (HostedWebFragment) web.get().getSupportFragmentManager().findFragmentByTag("web");
                Uri loaded = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
                assertEquals("/web/" + pages[i], loaded.getPath());
                // the FAQ is the same for everyone: it is given the language, the others the user's token
                assertEquals(pages[i].equals("faq") ? null : token, loaded.getQueryParameter("token"));
                // a file-scheme page's scripts may read neither other files nor other origins
                WebSettings settings = page.webView.getSettings();
                // Both settings must be off; a single OR fails the test when either one is on.
                assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
                web.pause().stop().destroy();
            }
            // The device is given telephony, so the support entry offers a call.
            shadowOf(s.main.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
            // With telephony the entry starts no activity and shows the call dialog tagged
            // call_dlg instead.
            assertNull(tapDrawerEntry(s, R.id.nav_helpdesk));
            CallSupportDialog call = (CallSupportDialog) s.main.getSupportFragmentManager().findFragmentByTag("call_dlg");
            assertNotNull(call);
            call.getDialog().findViewById(R.id.popup_positive_btn).performClick();
            // The dialog's positive button starts the dial intent, read here within five steps.
            Intent dial = MainScreen.nextStarted(5);
            // the city's contact number
            assertEquals("tel:+33100000000", dial.getData().toString());
        }
    }

    /** A page's invoice download goes to the download manager, with no storage permission on this Android. */
    @Test
    public void anInvoiceDownloadGoesToTheDownloadManager() {
        // WebActivity is built on its own with just a url extra; no sign-in is needed to reach the
        // download listener.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://127.0.0.1:8089/web/billing");
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, intent).setup();
        HostedWebFragment page = (HostedWebFragment) web.get().getSupportFragmentManager().findFragmentByTag("web");
        // Calls the download listener the page registered on its web view as if the page had
        // started a download. The user agent is empty, the content disposition names
        // invoice-1.pdf, and the length is 1000 bytes.
        shadowOf(page.webView).getDownloadListener().onDownloadStart("http://127.0.0.1:8089/web/InvoiceDownload?id=1", "",
                "attachment; filename=invoice-1.pdf", "application/pdf", 1000);
        // Exactly one request must have been enqueued with the download manager.
        assertEquals(1, shadowOf(web.get().getSystemService(DownloadManager.class)).getRequestCount());
        web.pause().stop().destroy();
    }

    @Test
    public void signingOutFromTheAccountPageClearsTheCredentials() throws Exception {
        try (MainScreen s = SignInJobsTest.signedIn("driver@example.com", "Drive-2026")) {
            dismissTerms(s);
            Intent next = tapDrawerEntry(s, R.id.nav_account);
            // The main screen is paused while the web page is in front, as it would be if the page
            // had been started for real.
            s.controller.pause();
            ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, next).setup();
            HostedWebFragment page = (HostedWebFragment) web.get().getSupportFragmentManager().findFragmentByTag("web");
            // the page's sign-out link asks the app to sign out
            HostedWebFragment.handleUrl(page, page.webView, "http://127.0.0.1:8089/web/account?app_notify=1&action=disconnect&message=Bye");
            MainScreen.run(2);
            DialogFragment dialog = (DialogFragment) web.get().getSupportFragmentManager().findFragmentByTag("sign_out_dlg");
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming signs out and finishes the web screen; the wait needs both.
            MainScreen.until(() -> web.get().isFinishing() && !MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            assertTrue(web.get().isFinishing());
            web.pause().stop().destroy();
            // On resume the main screen's drawer switches to the signed-out menu.
            s.controller.resume();
            MainScreen.until(() -> s.main.sideMenuFragment.currentFragment instanceof SideMenuDisconnectedFragment);
            assertTrue(s.main.sideMenuFragment.currentFragment instanceof SideMenuDisconnectedFragment);
        }
    }
}
