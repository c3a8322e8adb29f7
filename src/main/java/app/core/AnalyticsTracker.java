/*
 * Static front over the Segment analytics client. Every call first takes the context from
 * SegmentTracker's weak reference and returns without sending when it is absent or cleared. Events
 * are tracked under the action name with the category as a property, and screens under their name.
 * logEvent and track only forward to trackEvent, and logScreen to trackScreen.
 */
package app.core;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import java.util.Map;

/**
 * Sends screens and events to Segment. Nothing is sent while Segment is not set up (no key in the
 * configuration).
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    private static Context context() {
        // The reference may still be unset, which counts the same as a cleared one.
        return SegmentTracker.reference == null ? null : SegmentTracker.reference.get();
    }

    /** An event named by its action, with the category and the given values as properties. */
    public static void trackEvent(String category, String action, Map<String, ?> values) {
        final Context context = context();
        if (context == null) {
            return;
        }
        final Properties properties = new Properties();
        // The category goes in first, so an entry keyed "category" in values overwrites it.
        properties.putValue("category", category);
        if (values != null) {
            properties.putAll(values);
        }
        Analytics.with(context).track(action, properties);
    }

    public static void logEvent(String category, String action, Map<String, ?> values) {
        trackEvent(category, action, values);
    }

    public static void track(String category, String action, Map<String, ?> values) {
        trackEvent(category, action, values);
    }

    public static void trackScreen(String name) {
        final Context context = context();
        if (context == null) {
            return;
        }
        Analytics.with(context).screen(name);
    }

    public static void logScreen(String name) {
        trackScreen(name);
    }
}
