/*
 * Simulates a tap on a push by starting SplashScreenActivity with a com.batch extra. That extra
 * holds JSON whose ld object carries a title t and a body b. The splash must start MainActivity
 * with the data carried on; the test builds that activity from the started intent and waits for an
 * AlertDialog whose message equals b. The finally block tears down the main activity only if it
 * was built, then the splash.
 */
package com.melrivio.carshare.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 19's push landing: a tap on a push notification opens the app's launcher with the push's
 * Batch data; the splash hands it to the main screen, which shows the push's landing message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLandingJobTest {

    @Test
    public void job19_aPushsLandingMessageShowsOnTheMainScreen() throws Exception {
        try (MainScreen s = Trips.signedIn()) {
            Intent push = new Intent(s.main, SplashScreenActivity.class)
                    .putExtra("com.batch", "{\"ld\": {\"t\": \"Weekend offer\", \"b\": \"Your next trip's unlock is free.\"}}");
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup();
            ActivityController<MainActivity> main = null;
            try {
                Intent next = MainScreen.started(MainActivity.class);
                assertNotNull(next);
                main = Robolectric.buildActivity(MainActivity.class, next).setup();
                // Polled because the landing dialog shows only after the main screen has read the
                // push data.
                MainScreen.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                AlertDialog landing = ShadowAlertDialog.getLatestAlertDialog();
                assertNotNull(landing);
                assertEquals("Your next trip's unlock is free.", ((TextView) landing.findViewById(android.R.id.message)).getText().toString());
            } finally {
                // main stays null when no MainActivity was started and the assert failed, so it is
                // checked before teardown.
                if (main != null) {
                    main.pause().stop().destroy();
                }
                splash.destroy();
            }
        }
    }
}
