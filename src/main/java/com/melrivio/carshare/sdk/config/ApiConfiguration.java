/*
 * An immutable bundle of the endpoints, client credentials, scopes and API keys for the guest and
 * customer levels. It is filled through the chained Builder and read back through the public final
 * fields or their getters. Each Builder setter stores one value and returns the builder. build
 * copies every value into a new ApiConfiguration, so later changes to the builder don't touch
 * configurations already built.
 */
package com.melrivio.carshare.sdk.config;

/**
 * The identity provider and the two API access levels (guest and signed-in customer) the SDK talks to.
 */
public class ApiConfiguration {

    /**
     * The one identity provider shared by both access levels; only the client id, secret and scope
     * differ between guest and customer.
     */
    public final String oauth2ProviderBaseUrl;
    /**
     * Guest level: the client credentials and scope for its token, plus the base url and key of
     * the guest API.
     */
    public final String guestClientId;
    public final String guestClientSecret;
    public final String guestScope;
    public final String guestApiBaseUrl;
    public final String guestApiKey;
    /**
     * Customer level: the same five values as the guest group.
     */
    public final String customerClientId;
    public final String customerClientSecret;
    public final String customerScope;
    public final String customerApiBaseUrl;
    public final String customerApiKey;

    /**
     * Copies each field out of the builder at this moment. No value is checked, so any setter
     * never called leaves its field null here.
     */
    public ApiConfiguration(Builder builder) {
        oauth2ProviderBaseUrl = builder.oauth2ProviderBaseUrl;
        guestClientId = builder.guestClientId;
        guestClientSecret = builder.guestClientSecret;
        guestScope = builder.guestScope;
        guestApiBaseUrl = builder.guestApiBaseUrl;
        guestApiKey = builder.guestApiKey;
        customerClientId = builder.customerClientId;
        customerClientSecret = builder.customerClientSecret;
        customerScope = builder.customerScope;
        customerApiBaseUrl = builder.customerApiBaseUrl;
        customerApiKey = builder.customerApiKey;
    }

    /**
     * Fields start null and each setter overwrites one. The same builder can build several
     * configurations, each holding the values set at its build call.
     */
    public static class Builder {
        public String oauth2ProviderBaseUrl;
        public String guestClientId;
        public String guestClientSecret;
        public String guestScope;
        public String guestApiBaseUrl;
        public String guestApiKey;
        public String customerClientId;
        public String customerClientSecret;
        public String customerScope;
        public String customerApiBaseUrl;
        public String customerApiKey;

        public Builder oauth2ProviderBaseUrl(String oauth2ProviderBaseUrl) {
            this.oauth2ProviderBaseUrl = oauth2ProviderBaseUrl;
            return this;
        }

        public Builder guestClientId(String guestClientId) {
            this.guestClientId = guestClientId;
            return this;
        }

        public Builder guestClientSecret(String guestClientSecret) {
            this.guestClientSecret = guestClientSecret;
            return this;
        }

        public Builder guestScope(String guestScope) {
            this.guestScope = guestScope;
            return this;
        }

        public Builder guestApiBaseUrl(String guestApiBaseUrl) {
            this.guestApiBaseUrl = guestApiBaseUrl;
            return this;
        }

        public Builder guestApiKey(String guestApiKey) {
            this.guestApiKey = guestApiKey;
            return this;
        }

        public Builder customerClientId(String customerClientId) {
            this.customerClientId = customerClientId;
            return this;
        }

        public Builder customerClientSecret(String customerClientSecret) {
            this.customerClientSecret = customerClientSecret;
            return this;
        }

        public Builder customerScope(String customerScope) {
            this.customerScope = customerScope;
            return this;
        }

        public Builder customerApiBaseUrl(String customerApiBaseUrl) {
            this.customerApiBaseUrl = customerApiBaseUrl;
            return this;
        }

        public Builder customerApiKey(String customerApiKey) {
            this.customerApiKey = customerApiKey;
            return this;
        }

        /**
         * build does no validation: for example, a builder given only oauth2ProviderBaseUrl yields
         * a configuration whose ten other values are null.
         */
        public ApiConfiguration build() {
            return new ApiConfiguration(this);
        }
    }

    /**
     * The getters return the same values as the public fields.
     */
    public String getOauth2ProviderBaseUrl() {
        return oauth2ProviderBaseUrl;
    }

    public String getGuestClientId() {
        return guestClientId;
    }

    public String getGuestClientSecret() {
        return guestClientSecret;
    }

    public String getGuestScope() {
        return guestScope;
    }

    public String getGuestApiBaseUrl() {
        return guestApiBaseUrl;
    }

    public String getGuestApiKey() {
        return guestApiKey;
    }

    public String getCustomerClientId() {
        return customerClientId;
    }

    public String getCustomerClientSecret() {
        return customerClientSecret;
    }

    public String getCustomerScope() {
        return customerScope;
    }

    public String getCustomerApiBaseUrl() {
        return customerApiBaseUrl;
    }

    public String getCustomerApiKey() {
        return customerApiKey;
    }
}
