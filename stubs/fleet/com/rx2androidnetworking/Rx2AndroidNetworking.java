// Stand-in for Fast-Android-Networking's RxJava 2 part (com.amitshekhar.android:rx2-android-networking),
// which is not served here: only the members the fleet code calls. Requests run on OkHttp.
package com.rx2androidnetworking;

public class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.GetRequestBuilder get(String url) {
        return new Rx2ANRequest.GetRequestBuilder(url);
    }

    public static Rx2ANRequest.PostRequestBuilder post(String url) {
        return new Rx2ANRequest.PostRequestBuilder(url);
    }
}
