// Stand-in for Fast-Android-Networking (com.amitshekhar.android:android-networking), which is not
// served here: only the members the fleet code calls.
package com.androidnetworking.common;

import java.util.Map;

import okhttp3.OkHttpClient;

public interface RequestBuilder {

    RequestBuilder addHeaders(String key, String value);

    RequestBuilder addHeaders(Map<String, String> headerMap);

    RequestBuilder setOkHttpClient(OkHttpClient okHttpClient);

    RequestBuilder doNotCacheResponse();
}
