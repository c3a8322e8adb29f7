/*
 * Reads this app's package info to find its declared activities and its granted permissions, and
 * enqueues a warning event when the feedback activity or the network-state permission is missing.
 * Both getters cache results in sets and query the package manager again only while their set is
 * empty, so an app with none is re-queried on each call. Each check enqueues at most once until
 * reset clears its flag; reset leaves the cached sets as they are.
 */
package com.lanviza.sysinfo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanviza.background.EventQueue;
import com.lanviza.events.FeedbackMissingEvent;
import com.lanviza.events.NetworkPermissionMissingEvent;

import java.util.HashSet;
import java.util.Set;

public class ManifestChecker {

    private final Set<String> activityNames = new HashSet<String>();

    private final Set<String> permissionNames = new HashSet<String>();

    private boolean feedbackChecked = false;

    private boolean networkChecked = false;

    public Set<String> getActivityNames(Context context) {
        if (activityNames.size() == 0) {
            try {
                // If the lookup throws NameNotFoundException the set stays empty and the next call
                // tries again.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getApplicationContext().getPackageName(),
                        PackageManager.GET_ACTIVITIES
                        );

                // The array is null when the package declares no activities, so it is skipped
                // then.
                if (packageInfo.activities != null) {
                    for (ActivityInfo ai : packageInfo.activities) {
                        activityNames.add(ai.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        return activityNames;
    }

    public Set<String> getRequestedPermissions(Context context) {
        if (permissionNames.size() == 0) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getApplicationContext().getPackageName(),
                        PackageManager.GET_PERMISSIONS
                        );
                // requestedPermissions and requestedPermissionsFlags are parallel arrays; only
                // granted entries are kept, so with [A, B] and flags [GRANTED, 0] the set is {A}.
                for (int i = 0; packageInfo.requestedPermissions != null && i < packageInfo.requestedPermissions.length; i++) {

                    int flags = packageInfo.requestedPermissionsFlags[i];
                    if ((flags & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                        permissionNames.add(packageInfo.requestedPermissions[i]);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        return permissionNames;
    }

    public void checkFeedbackActivity(Context context, EventQueue eventQueue) {
        if (feedbackChecked) {
            return;
        }

        // Compared with the activity's full class name as stored in ActivityInfo.name.
        boolean missingFeedback = !getActivityNames(context).contains("com.lanviza.activities.ProvideFeedbackActivity");
        if (missingFeedback) {
            FeedbackMissingEvent event = new FeedbackMissingEvent();
            eventQueue.enqueue(event);
        }
        // Set whether or not an event was sent, so a later call returns early.
        feedbackChecked = true;
    }

    public void checkNetworkPermission(Context context, EventQueue eventQueue) {
        if (networkChecked) {
            return;
        }

        // A permission that is requested but not granted counts as missing here, since only
        // granted ones are cached.
        boolean missingNetwork = !getRequestedPermissions(context).contains("android.permission.ACCESS_NETWORK_STATE");
        if (missingNetwork) {
            NetworkPermissionMissingEvent event = new NetworkPermissionMissingEvent();
            eventQueue.enqueue(event);
        }
        networkChecked = true;
    }

    public void reset() {
        feedbackChecked = false;
        networkChecked = false;
    }
}
