// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: follows the app's activities
// for Batch. A session starts when an activity starts while none is started, and ends when the last one stops.
package com.batch.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;

public class BatchActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private int started;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            Batch.sessionId = UUID.randomUUID().toString();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            Batch.sessionId = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
