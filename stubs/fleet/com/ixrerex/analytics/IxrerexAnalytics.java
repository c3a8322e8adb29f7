// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
// Events stay on the device: they are kept in memory for this session.
package com.ixrerex.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class IxrerexAnalytics {
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static final List<AnalyticsEvent> events = new ArrayList<>();

    private IxrerexAnalytics() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static synchronized void add(AnalyticsEvent event) {
        events.add(event);
    }
}
