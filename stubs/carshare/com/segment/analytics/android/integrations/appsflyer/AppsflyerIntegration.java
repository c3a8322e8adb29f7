// Stand-in for Segment's AppsFlyer integration (com.appsflyer:segment-android-integration), which is not served here.
// Its factory makes no integration, so Segment leaves AppsFlyer out and sends nothing there.
package com.segment.analytics.android.integrations.appsflyer;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class AppsflyerIntegration {
    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            // Gives null, unlike the real factory, which builds the AppsFlyer integration.
            return null;
        }

        @Override
        public String key() {
            return "AppsFlyer";
        }
    };
}
