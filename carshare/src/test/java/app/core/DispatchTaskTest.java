/*
 * Checks which screen DispatchTask starts for each sign-in prompt action, with MainActivity as the
 * origin. The activity is only instantiated with buildActivity().get(), so none of its lifecycle
 * runs. Every started intent is taken from the shadow application's queue, one per action.
 */
package app.core;

import android.content.Intent;

import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.activities.WebActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What DispatchTask opens for the main screen's sign-in prompt: 11 the sign-in screen, 12 the
 * registration page, anything else nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatchTaskTest {

    @Test
    public void signInPromptActions() {
        // This must run before the assertions, because the expected registration URL is read from
        // the configuration it sets up.
        BuildConfigurationUtils.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        DispatchTask task = new DispatchTask(main);
        // getNextStartedActivity removes the intent it returns, so each check below sees only what
        // the preceding onAction started.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        task.onAction(11);
        assertEquals(SignInActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        task.onAction(12);
        Intent page = app.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BuildConfigurationUtils.getConfiguration().getUrls().getRegistration(), page.getStringExtra("url"));

        task.onAction(13);
        // A null result means action 13 started nothing at all, not that an earlier intent was
        // left over.
        assertNull(app.getNextStartedActivity());
    }
}
