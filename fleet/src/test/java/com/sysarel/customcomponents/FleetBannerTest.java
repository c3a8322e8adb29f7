/*
 * Shows FleetBanner notifications in a started activity and inspects the view tree and the
 * window's status bar colour. The anchor view is placed inside the first child of the content
 * frame, and the tests find banners by the bannerRoot id under that frame. Tests cover showing,
 * dismissing, replacing one banner with another, and showing against a frame that is not attached
 * to the activity, where show() only reports a dismissal.
 */
package com.sysarel.customcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.sysarel.customcomponents.extension.ActivityKt;
import com.sysarel.customcomponents.notificationbanner.FleetBanner;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FleetBannerTest {

    private TestActivity activity;
    private FrameLayout content;
    private View anchor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // The anchor is added to the first child of android.R.id.content, so the banner lands
        // inside the activity's own layout.
        anchor = new View(activity);
        ((FrameLayout) content.getChildAt(0)).addView(anchor);
    }

    @Test
    public void showAddsTheBannerWithItsTextsAndColoursTheStatusBar() {
        ActivityKt.showNotificationBanner(activity, anchor, "Title", "Message");
        View banner = content.findViewById(R.id.bannerRoot);
        assertNotNull(banner);
        assertEquals("Title", ((TextView) banner.findViewById(R.id.bannerTitle)).getText().toString());
        assertEquals("Message", ((TextView) banner.findViewById(R.id.bannerMessage)).getText().toString());
        // A banner shown without a type takes the success colour for the status bar.
        assertEquals(ContextCompat.getColor(activity, R.color.notification_message_success),
                activity.getWindow().getStatusBarColor());
    }

    @Test
    public void dismissRemovesTheBannerAndRestoresTheStatusBar() {
        // The colour is read before the banner is shown, so the test can check that dismissal puts
        // back the colour that was there before.
        int statusBarColor = activity.getWindow().getStatusBarColor();
        FleetBanner banner = ActivityKt.showNotificationBanner(activity, anchor, "Title", "Message");
        final boolean[] dismissed = {false};
        banner.setOnDismissed(() -> {
            dismissed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        banner.dismiss();
        // Idling the main looper for a second lets the dismissal's delayed work run before the
        // view tree is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(content.findViewById(R.id.bannerRoot));
        assertTrue(dismissed[0]);
        assertEquals(statusBarColor, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void aSecondBannerReplacesTheFirst() {
        ActivityKt.showNotificationBanner(activity, anchor, "First", "Message");
        ActivityKt.showNotificationBanner(activity, anchor, "Second", "Message", FleetBanner.BannerType.Error.INSTANCE);
        FrameLayout parent = (FrameLayout) content.findViewById(R.id.bannerRoot).getParent();
        int banners = 0;
        // The bannerRoot children of the banner's parent are counted, so a first banner hidden but
        // still attached would count as a second one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.bannerRoot) banners++;
        }
        assertEquals(1, banners);
        assertEquals("Second", ((TextView) content.findViewById(R.id.bannerTitle)).getText().toString());
    }

    @Test
    public void showOnADetachedAnchorOnlyReportsDismissal() {
        FrameLayout detached = new FrameLayout(activity);
        final boolean[] dismissed = {false};
        // The frame is never attached to the activity, and the banner stays up indefinitely with
        // an action that does nothing.
        FleetBanner banner = new FleetBanner(activity, activity.getWindow(), detached, "Title", "Message",
                FleetBanner.BannerType.Neutral.INSTANCE, () -> kotlin.Unit.INSTANCE, FleetBanner.DURATION_INDEFINITE);
        banner.setOnDismissed(() -> {
            dismissed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        banner.show();
        // Nothing is added to the detached frame, yet onDismissed still runs, so a caller waiting
        // for the dismissal is not left waiting.
        assertEquals(0, detached.getChildCount());
        assertTrue(dismissed[0]);
    }
}
