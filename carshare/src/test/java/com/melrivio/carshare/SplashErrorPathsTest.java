/*
 * Runs SplashScreenActivity against three backend set-ups, each made before the splash is built: a
 * modified data file served from a temp file, the standard file, or no server at all.
 * runSplashUntil drives the looper through MainScreen.until and records the last started activity
 * in next. dialog looks up the splash's dialog fragments by tag. Each test waits for either a
 * visible dialog or a started screen and then checks it. setUp resets the start-up singletons, and
 * tearDown stops whatever server the test started.
 */
package com.melrivio.carshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blueduck.app.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.OfflineActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.core.AppInitializer;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start-up's error paths through SplashErrorHandler, from the launcher's splash: a forced
 * update, no network, and a stored sign-in that the backend refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashErrorPathsTest {
    static final String DATA = "../stubs/carshare-backend/data.json";
    /**
     * Null when a test starts no backend, which tearDown checks before stopping it.
     */
    HttpServer server;
    SplashScreenActivity splash;
    /**
     * The last activity the splash started. Once set it stays set, because polls that find nothing
     * keep the old value.
     */
    Intent next;

    @Before
    public void setUp() {
        // the start-up singletons outlive a test in Robolectric's sandbox: start each as a fresh launch
        AppInitializer.instance.reset();
        SplashScreenActivity.splashShown = false;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the splash until the condition holds (MainScreen.until); next is the last activity it started. */
    boolean runSplashUntil(BooleanSupplier done) throws InterruptedException {
        // The splash is built once per test, and later calls keep running the same activity.
        if (splash == null) {
            splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        }
        return MainScreen.until(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Every poll removes a started intent from the queue, so it is stored here whatever
            // the condition says.
            next = started != null ? started : next;
            return done.getAsBoolean();
        });
    }

    String nextActivity() {
        // The class name for an explicit intent, the action for an implicit one, and null when
        // nothing was started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** The dialog the splash shows under this tag, or null. */
    AlertDialog dialog(String tag) {
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(tag);
        // Also null when the fragment exists but its dialog is missing or no longer showing, so
        // waiting on this means waiting for a visible dialog.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : (AlertDialog) fragment.getDialog();
    }

    @Test
    public void aForcedUpdateShowsADialogThatCannotBeDismissed() throws Exception {
        // the backend's remote configuration asks for a build above the app's (26)
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        // The standard data is read, its remoteConfiguration replaced, and the result written to a
        // temp file, so the shared data file stays unchanged for the other tests.
        data.add("remoteConfiguration", JsonParser.parseString(
                "{\"android\": {\"bundleId\": \"com.blueduck.app\", \"currentVersion\": \"2.0\", \"forceInstall\": true, \"minBuildNumber\": 27}}"));
        File forcedUpdate = File.createTempFile("carshare-backend", ".json");
        forcedUpdate.deleteOnExit();
        Files.write(forcedUpdate.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = backend.CarshareBackend.start(forcedUpdate.getPath(), 8089);

        assertTrue("the force-update dialog shows", runSplashUntil(() -> dialog("force_update_dlg") != null));
        AlertDialog shown = dialog("force_update_dlg");
        assertEquals(splash.getString(R.string.TXT_APP_UPDATE_MESSAGE),
                ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        // Back is pressed both on the dialog and on the activity, and the dialog must survive both
        // presses.
        shown.onBackPressed();
        splash.onBackPressed();
        MainScreen.run(10);
        // The condition holds at once, so this makes a single poll only to collect any intent
        // started after the back presses.
        runSplashUntil(() -> true);
        assertTrue("back leaves it showing", shown.isShowing());
        assertNull("no other screen opens", nextActivity());
    }

    @Test
    public void aCityServiceWithoutATypeDoesNotStopStartUp() throws Exception {
        // one of the city's services comes without a type: it is passed over and start-up reaches the main screen
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        // Appended to the first city's services; the rest of the copied data stays as it was.
        data.getAsJsonArray("cities").get(0).getAsJsonObject().getAsJsonArray("services")
                .add(JsonParser.parseString("{\"id\": \"svc-x\", \"cityId\": \"1\", \"status\": \"Active\"}"));
        File untyped = File.createTempFile("carshare-backend", ".json");
        untyped.deleteOnExit();
        Files.write(untyped.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = backend.CarshareBackend.start(untyped.getPath(), 8089);

        // next stays null until the splash starts some activity.
        assertTrue("the splash moves on", runSplashUntil(() -> next != null));
        assertEquals(MainActivity.class.getName(), nextActivity());
    }

    @Test
    public void noNetworkOpensTheOfflineScreen() throws Exception {
        // no server on the backend's port: the configuration enables the offline screen
        assertTrue("the offline screen opens", runSplashUntil(() -> next != null));
        // The offline screen depends on this build configuration flag, so the flag is asserted
        // alongside the screen.
        assertTrue(BuildConfigurationUtils.getConfiguration().getFeatures().getNoInternetScreenEnabled());
        assertEquals(OfflineActivity.class.getName(), nextActivity());
        // The intent carries START_FROM_SPLASHSCREEN as true, and the splash has called finish.
        assertTrue(next.getBooleanExtra("START_FROM_SPLASHSCREEN", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAuthenticationErrorSignsOut() throws Exception {
        server = backend.CarshareBackend.start(DATA, 8089);
        // a stored sign-in whose session the backend does not know
        Application app = RuntimeEnvironment.getApplication();
        // Realm must be initialised before credentials can be stored.
        Realm.init(app);
        MelrivioSdkManager.Credentials_Mgr.storeCredentials(new VlgCredentials("driver@example.com",
                VlgCredentials.GRANTTYPE.Password, 3600, "unknown-token", "unknown-refresh-token"));
        // Marks this login as the active account, as MainScreen.storeSignIn does, but with tokens
        // the backend never issued.
        app.getSharedPreferences("melrivio_sdk_prefs", 0).edit().putString("active_account_login", "driver@example.com").commit();

        assertTrue("the sign-out dialog shows", runSplashUntil(() -> dialog("error_logout_dlg") != null));
        // While the dialog shows, the user is still signed in; only pressing its button signs out.
        assertTrue(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
        dialog("error_logout_dlg").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the button, the wait ends at the first screen started, which must be the main
        // screen, reached with no stored credentials.
        assertTrue("start-up runs again as a guest", runSplashUntil(() -> next != null));
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
        assertNull("the user's credentials are gone",
                MelrivioSdkManager.Credentials_Mgr.getCredentialsByGrantType(VlgCredentials.GRANTTYPE.Password));
    }
}
