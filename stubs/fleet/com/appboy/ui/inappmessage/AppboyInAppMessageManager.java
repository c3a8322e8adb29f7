// Stand-in for Braze's Android SDK (Appboy, com.appboy), which is not served here: only the members the
// fleet code uses. Nothing leaves the device: the SDK state is kept in memory.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    private Activity activity;
    private boolean subscribed;

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void registerInAppMessageManager(Activity activity) {
        // Only records the activity; Braze's manager also shows pending in-app messages on it.
        this.activity = activity;
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void ensureSubscribedToInAppMessageEvents(Context context) {
        subscribed = true;
    }
}
