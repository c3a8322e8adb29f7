// Stand-in for Braze's Android SDK (Appboy, com.appboy), which is not served here: only the members the
// fleet code uses. Nothing leaves the device: the SDK state is kept in memory.
package com.appboy.enums;

public enum NotificationSubscriptionType {
    OPTED_IN, SUBSCRIBED, UNSUBSCRIBED
}
