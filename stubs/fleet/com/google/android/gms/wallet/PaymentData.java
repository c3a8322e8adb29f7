// Stand-in for Google Pay's wallet library (com.google.android.gms:play-services-wallet), which is not served here:
// only the members the fleet code uses. The stand-in's payments client never hands out payment data, so an
// activity result only holds one if its sender put the JSON in (extra EXTRA_PAYMENT_DATA, stand-in only).
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    /** Stand-in only: the intent extra holding the payment data JSON. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
