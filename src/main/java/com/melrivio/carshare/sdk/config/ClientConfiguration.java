/*
 * Holds a default latitude and longitude that are fixed once built. A Builder starts both at 0,
 * its chained setters replace them, and build copies them into the final fields.
 */
package com.melrivio.carshare.sdk.config;

public class ClientConfiguration {

    public final Double defaultLat;
    public final Double defaultLon;
    
    public ClientConfiguration(Builder builder) {
        defaultLat = builder.defaultLat;
        defaultLon = builder.defaultLon;
    }

    public static class Builder {
        /**
         * Both coordinates stay 0 unless a setter is called, and a setter given null leaves that
         * coordinate null.
         */
        public Double defaultLat = 0d;
        public Double defaultLon = 0d;

        public Builder defaultLat(Double defaultLat) {
            this.defaultLat = defaultLat;
            return this;
        }

        public Builder defaultLon(Double defaultLon) {
            this.defaultLon = defaultLon;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }

    public Double getDefaultLat() {
        return defaultLat;
    }

    public Double getDefaultLon() {
        return defaultLon;
    }
}
