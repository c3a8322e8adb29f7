/*
 * Drives NoticeController through its config check, its validity and its dialog. Every result code
 * the controller reports is appended to results through the callback given at construction, so
 * each test can read the codes in order. parseConfig validates the JSON, and show presents an
 * AlertDialog on a real Robolectric activity. The dialog's buttons either open the URL or end the
 * notice with a code.
 */
package com.lanviza.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NoticeControllerTest {

    /**
     * Codes reported by the controller, in order; JUnit creates a fresh test instance per test
     * method, so each test starts with an empty list.
     */
    private final List<Integer> results = new ArrayList<>();
    private final NoticeController notice = new NoticeController(results::add);

    @Test
    public void configWithoutTitleIsInvalidAndNotShown() throws Exception {
        notice.parseConfig(new JSONObject().put("id", "n1").put("message", "m"));
        // A config without a title is reported at once with code 1, before any call to show.
        assertEquals(1, (int) results.get(0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        notice.show(activity, false);
        // Showing an invalid notice reports nothing further, so the list still holds only that
        // single code.
        assertEquals(1, results.size());
    }

    @Test
    public void noticeWithoutUrlEndsWithCodeSeven() throws Exception {
        notice.parseConfig(new JSONObject().put("id", "n1").put("title", "t").put("message", "m"));
        // With no url there is nothing to open, so show ends the notice with code 7 and leaves it
        // invalid.
        notice.show(Robolectric.buildActivity(Activity.class).setup().get(), false);

        assertEquals(7, (int) results.get(0));
        assertFalse(notice.isValid());
    }

    @Test
    public void openButtonLaunchesTheUrl() throws Exception {
        notice.parseConfig(new JSONObject().put("id", "n1").put("title", "New version")
                .put("message", "Update now").put("url", "http://127.0.0.1/download"));
        assertTrue(notice.isValid());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        notice.show(activity, false);
        // The dialog is shown through the main looper, so idling lets it appear before
        // ShadowAlertDialog fetches it.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/download", opened.getDataString());
        // The positive button starts ACTION_VIEW on the configured url and reports no code at all.
        assertTrue(results.isEmpty());
    }

    @Test
    public void cancelButtonAbortsWithCodeTwo() throws Exception {
        notice.parseConfig(new JSONObject().put("id", "n1").put("title", "t")
                .put("message", "m").put("url", "http://127.0.0.1/x"));
        notice.show(Robolectric.buildActivity(Activity.class).setup().get(), false);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The negative button ends the notice with code 2 and makes it invalid.
        assertEquals(2, (int) results.get(0));
        assertFalse(notice.isValid());
    }
}
