// Stand-in for Google Pay (play-services-wallet, the outside billing service): what a payment
// sheet returns (only ever the JSON a test handed to PaymentsClient), carried in the result intent.
package com.google.android.gms.wallet;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class PaymentData {

    private static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }

    @Nullable
    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    void putIntoIntent(Intent data) {
        data.putExtra(EXTRA_PAYMENT_DATA, json);
    }
}
