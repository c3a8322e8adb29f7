/*
 * Tests AppSession's static singleton and its shake-to-feedback flow under Robolectric. start
 * returns an instance only for an enabled configuration with a key, and later calls return the
 * same instance. The session follows the resumed activity, and its feedback manager listens for
 * shakes only while that screen is resumed. Prompts are posted to the main looper, so each step
 * idles it before inspecting dialogs or started intents. tearDown resets the session and
 * ProvideFeedbackActivity's static flag, so no state carries into the next test.
 */
package com.lanviza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.blueduck.app.R;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.feedback.FeedbackSender;
import com.lanviza.util.constants.FeedbackKeys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppSessionFeedbackTest {

    @After
    public void tearDown() {
        AppSession.stop();
        ProvideFeedbackActivity.isActive = false;
    }

    @Test
    public void disabledOrKeylessConfigurationStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();

        // A false or null enabled flag, or an empty or null key, each yields null and leaves no
        // instance behind.
        assertNull(AppSession.start(app, "key", false));
        assertNull(AppSession.start(app, "key", null));
        assertNull(AppSession.start(app, "", true));
        assertNull(AppSession.start(app, null, true));
        assertNull(AppSession.getInstance());
    }

    @Test
    public void shakeInAResumedScreenPromptsAndYesOpensTheFeedbackScreen() {
        AppSession session = AppSession.start(RuntimeEnvironment.getApplication(), "key-1", true);
        assertNotNull(session);
        // A second start returns the existing instance even with a different key.
        assertSame(session, AppSession.start(RuntimeEnvironment.getApplication(), "key-2", true));
        assertNull(session.getEndpoint());

        // setup runs the screen through create, start and resume, which is when the session adopts
        // it as current and starts listening.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity screen = controller.get();
        assertSame(screen, session.getCurrentActivity());
        assertTrue(session.getFeedbackManager().isListening());

        // Calls onShake directly instead of feeding sensor events; the prompt only shows once the
        // looper runs.
        session.getFeedbackManager().onShake();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // The positive button makes the prompting screen start the feedback screen with a bundle
        // id extra.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProvideFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(FeedbackKeys.BUNDLE_ID));

        // the prompting screen pauses while the feedback screen opens: no shakes are listened to
        controller.pause();
        assertFalse(session.getFeedbackManager().isListening());

        // without an endpoint the feedback is kept on disk, unsent
        ActivityController<ProvideFeedbackActivity> feedback = Robolectric.buildActivity(ProvideFeedbackActivity.class, next).setup();
        assertTrue(ProvideFeedbackActivity.isActive);
        // With text entered, send both stores the feedback and finishes the screen.
        EditText text = feedback.get().findViewById(R.id.lanviza_feedback_text);
        text.setText("the map froze");
        feedback.get().findViewById(R.id.lanviza_feedback_send).performClick();
        assertTrue(feedback.get().isFinishing());
        String folder = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        // One saved feedback counts as one entry in the app's files folder.
        assertEquals(1, FeedbackSender.countFeedbackData(folder));
        feedback.pause().stop().destroy();
        assertFalse(ProvideFeedbackActivity.isActive);
        // Listening stays off after the feedback screen is gone, since the prompting screen was
        // left paused.
        assertFalse(session.getFeedbackManager().isListening());
    }

    @Test
    public void emptyFeedbackIsNotSaved() {
        AppSession session = AppSession.start(RuntimeEnvironment.getApplication(), "key-1", true);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The test expects this to reach the feedback screen without any dialog click, because the
        // intent is checked right after idling.
        session.getFeedbackManager().promptOnce(true);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);

        ActivityController<ProvideFeedbackActivity> feedback = Robolectric.buildActivity(ProvideFeedbackActivity.class, next).setup();
        feedback.get().findViewById(R.id.lanviza_feedback_send).performClick();

        // With no text, send keeps the screen open and writes nothing to disk.
        assertFalse(feedback.get().isFinishing());
        assertEquals(0, FeedbackSender.countFeedbackData(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath()));
    }

    @Test
    public void shakesPromptAtMostMaxPromptCountTimesPerSession() {
        AppSession session = AppSession.start(RuntimeEnvironment.getApplication(), "key-1", true);
        Robolectric.buildActivity(Activity.class).setup();
        // The prompt limit is read from the session's settings, not hard-coded.
        int max = session.getSettings().getMaxPromptCount();

        for (int i = 0; i < max; i++) {
            session.getFeedbackManager().onShake();
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue("prompt " + (i + 1), dialog != null && dialog.isShowing());
            // Each prompt is declined with the negative button, which closes it before the next
            // shake.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }

        // After max prompts, a further shake creates no dialog, so the latest dialog is still the
        // last dismissed one.
        android.app.Dialog last = ShadowAlertDialog.getLatestDialog();
        session.getFeedbackManager().onShake();
        ShadowLooper.idleMainLooper();
        assertSame(last, ShadowAlertDialog.getLatestDialog());
        assertFalse(last.isShowing());
    }
}
