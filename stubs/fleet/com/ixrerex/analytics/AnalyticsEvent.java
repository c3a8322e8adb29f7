// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.analytics;

public class AnalyticsEvent {
    public final String sessionId;
    public final String name;
    public final MetaInfo metaInfo;

    AnalyticsEvent(String sessionId, String name, MetaInfo metaInfo) {
        this.sessionId = sessionId;
        this.name = name;
        this.metaInfo = metaInfo;
    }
}
