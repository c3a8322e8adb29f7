// Stand-in for Google Pay's wallet library (com.google.android.gms:play-services-wallet), which is not served here:
// only the members the fleet code uses.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
