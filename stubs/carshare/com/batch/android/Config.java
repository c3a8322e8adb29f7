// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: its Config, holding the API key.
package com.batch.android;

public final class Config {
    final String apikey;

    public Config(String apikey) {
        this.apikey = apikey;
    }
}
