/*
 * Test harness shared by the job tests. start brings up the local backend on port 8089, optionally
 * stores a signed-in user, lets SplashScreenActivity run until it starts MainActivity, and builds
 * that activity from the captured intent. The static helpers run, until, started and nextStarted
 * advance Robolectric's main looper in small steps while the backend answers on real threads.
 * close tears down the screens, signs out any stored user, and always stops the server so the next
 * test can bind the port.
 */
package com.melrivio.carshare;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppInitializer;
import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * For the job tests: the backend stand-in up (../stubs/carshare-backend/data.json on 8089) and the
 * program run from its launcher's splash to MainActivity, as a guest or with a stored sign-in of
 * the stand-in's accounts. close() lets go of the screens and stops the stand-in.
 */
public class MainScreen implements Closeable {
    /**
     * Backend data file, resolved against the test process's working directory.
     */
    public static final String DATA = "../stubs/carshare-backend/data.json";
    public final HttpServer server;
    /**
     * Kept so that close can destroy the splash; start fills this and the fields below once the
     * splash hands over.
     */
    public ActivityController<SplashScreenActivity> splash;
    public ActivityController<MainActivity> controller;
    public MainActivity main;

    private MainScreen(HttpServer server) {
        this.server = server;
    }

    /** Runs the main looper for steps of 100 ms, letting the network threads answer between them. */
    public static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // Each step advances the looper clock by 100 ms, running posted and delayed tasks. The
            // 20 ms of real sleep gives background network threads time to post their answers for
            // the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper in steps until the condition holds, for at most 30 s of real time; whether it held. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every step, so a condition that already holds returns at
        // once without running the looper. The deadline is in real time, so a condition that never
        // holds costs about 30 s plus the looper work.
        for (long end = System.nanoTime() + 30_000_000_000L; !condition.getAsBoolean(); run(1)) {
            if (System.nanoTime() > end) {
                return false;
            }
        }
        return true;
    }

    /** The next activity of the given class the app starts (others, such as permission requests, are passed over), or null. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local and the matching intent
        // must be read after the wait.
        Intent[] next = new Intent[1];
        // Each poll removes the next started intent from the application's queue. Intents of other
        // classes, or with no component, are therefore consumed and lost. Returns null once the 30
        // s deadline passes.
        return until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && screen.getName().equals(next[0].getComponent().getClassName())) ? next[0] : null;
    }

    /** The next activity the app starts within the given steps, or null. */
    public static Intent nextStarted(int steps) throws InterruptedException {
        // For steps = 5 this makes up to five checks, each followed by one run step, then a final
        // check after the last step; steps = 0 makes only that final check.
        for (int i = 0; i < steps; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            run(1);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the stand-in and the program as a guest (login null) or signed in with login and password. */
    public static MainScreen start(String login, String password) throws Exception {
        MainScreen screen = new MainScreen(backend.CarshareBackend.start(DATA, 8089));
        try {
            // the start-up singletons outlive a test in Robolectric's sandbox: start each as a fresh launch
            AppInitializer.instance.reset();
            SplashScreenActivity.splashShown = false;
            // The sign-in is stored before the splash is built, so start-up already finds a
            // signed-in user.
            if (login != null) {
                screen.storeSignIn(login, password);
            }
            screen.splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = started(MainActivity.class);
            assertNotNull("the main screen starts", next);
            // MainActivity is built from the exact intent the splash started, so it keeps that
            // intent's extras.
            screen.controller = Robolectric.buildActivity(MainActivity.class, next).setup();
            screen.main = screen.controller.get();
            // Twenty steps, two seconds of looper time, give the main screen's first requests room
            // to answer.
            run(20);
            return screen;
        } catch (Exception | AssertionError e) {
            screen.close();
            throw e;
        }
    }

    /** Takes a token from the stand-in's identity endpoint and stores it as the app's signed-in user. */
    private void storeSignIn(String login, String password) throws Exception {
        // A password grant against the backend's token endpoint with the app's client fields. The
        // response JSON must contain expires_in, access_token and refresh_token, or the lookups
        // below fail.
        Request request = new Request.Builder().url("http://127.0.0.1:8089/identity/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", login).add("password", password)
                .add("client_id", "carshare-customer").add("client_secret", "customer-secret").add("scope", "secure").build()).build();
        JsonObject token;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Realm is initialised and given the SDK's configuration before any credentials are
        // stored.
        Realm.init(app);
        Realm.setDefaultConfiguration(MelrivioSdkManager.getInstance().buildRealmConfiguration());
        MelrivioSdkManager.Credentials_Mgr.storeCredentials(new VlgCredentials(login, VlgCredentials.GRANTTYPE.Password,
                token.get("expires_in").getAsInt(), token.get("access_token").getAsString(), token.get("refresh_token").getAsString()));
        // commit writes synchronously, so the active login is already in the preferences when the
        // splash is built.
        app.getSharedPreferences("melrivio_sdk_prefs", 0).edit().putString("active_account_login", login).commit();
    }

    @Override
    public void close() {
        try {
            if (controller != null) {
                // The main screen goes through pause and stop before destroy, following the usual
                // lifecycle order; the splash is destroyed directly.
                controller.pause().stop().destroy();
            }
            if (splash != null) {
                splash.destroy();
            }
            // Runs the callbacks the teardown posted before the user is signed out.
            shadowOf(Looper.getMainLooper()).idle();
            // the in-memory database outlives the test: the next one starts with no signed-in user
            VlgCredentials user = MelrivioSdkManager.Credentials_Mgr.getCredentialsByGrantType(VlgCredentials.GRANTTYPE.Password);
            // Only a password-grant user is signed out; with a guest there is nothing to clear.
            if (user != null) {
                MelrivioSdkManager.Credentials_Mgr.signOut(user);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Done in finally, so the port is freed even when the teardown throws.
            server.stop(0);
        }
    }
}
