// Stand-in for Braze's Android SDK (Appboy, com.appboy), which is not served here: only the members the
// fleet code uses. Nothing leaves the device: the SDK state is kept in memory.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

public class AppboyUser {
    private final String userId;
    private NotificationSubscriptionType pushNotificationSubscriptionType;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        this.pushNotificationSubscriptionType = type;
        return true;
    }
}
