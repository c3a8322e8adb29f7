// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.analytics;

public final class MobileEvents {
    private MobileEvents() {
    }

    public static AnalyticsEvent customAlert(String sessionId, String name, MetaInfo metaInfo) {
        return new AnalyticsEvent(sessionId, name, metaInfo);
    }

    public static AnalyticsEvent pageView(String sessionId, Screen screen, MetaInfo metaInfo) {
        return new AnalyticsEvent(sessionId, screen.name(), metaInfo);
    }
}
