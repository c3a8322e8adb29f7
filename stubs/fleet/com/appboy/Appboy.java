// Stand-in for Braze's Android SDK (Appboy, com.appboy), which is not served here: only the members the
// fleet code uses. Nothing leaves the device: the SDK state is kept in memory.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;
import com.appboy.models.outgoing.AppboyProperties;

public class Appboy {
    private static Appboy instance;
    private static AppboyConfig config;

    private AppboyUser currentUser;
    private String pushToken;

    private Appboy() {
    }

    public static boolean configure(Context context, AppboyConfig appboyConfig) {
        config = appboyConfig;
        return true;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public void changeUser(String userId) {
        if (currentUser == null || !userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Empty in this stub, so the event is dropped, unlike the Braze SDK, which records it for
     * sending.
     */
    public void logCustomEvent(String eventName, AppboyProperties properties) {
    }

    public void registerAppboyPushMessages(String registrationId) {
        pushToken = registrationId;
    }
}
