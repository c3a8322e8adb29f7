// Stand-in for Braze's Android SDK (Appboy, com.appboy), which is not served here: only the members the
// fleet code uses. Nothing leaves the device: the SDK state is kept in memory.
package com.appboy.configuration;

public class AppboyConfig {
    public final String apiKey;
    public final String customEndpoint;
    public final boolean locationCollectionEnabled;
    public final boolean handlePushDeepLinksAutomatically;

    private AppboyConfig(Builder builder) {
        apiKey = builder.apiKey;
        customEndpoint = builder.customEndpoint;
        locationCollectionEnabled = builder.locationCollectionEnabled;
        handlePushDeepLinksAutomatically = builder.handlePushDeepLinksAutomatically;
    }

    public static class Builder {
        private String apiKey;
        private String customEndpoint;
        private boolean locationCollectionEnabled;
        private boolean handlePushDeepLinksAutomatically;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setCustomEndpoint(String customEndpoint) {
            this.customEndpoint = customEndpoint;
            return this;
        }

        public Builder setIsLocationCollectionEnabled(boolean enabled) {
            this.locationCollectionEnabled = enabled;
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
            this.handlePushDeepLinksAutomatically = handle;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
