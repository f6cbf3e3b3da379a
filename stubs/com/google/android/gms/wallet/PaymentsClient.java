// Stand-in for Google Pay (play-services-wallet, the outside billing service). Unpaid unless a test
// says otherwise: it answers "not ready to pay", and a payment sheet ends cancelled, until a test
// calls setReadyToPayForTests(true) / setPaymentDataForTests(json).
package com.google.android.gms.wallet;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static volatile boolean readyToPay = false;
    @Nullable
    private static volatile String paymentDataJson = null;

    /**
     * Test hook: what isReadyToPay answers from now on.
     */
    public static void setReadyToPayForTests(boolean ready) {
        readyToPay = ready;
    }

    /**
     * Test hook: the PaymentData JSON that a payment sheet returns from now on; null means the
     * sheet is cancelled.
     */
    public static void setPaymentDataForTests(@Nullable String json) {
        paymentDataJson = json;
    }

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    /**
     * The payment sheet's outcome: the test's PaymentData, or a cancelled task.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = paymentDataJson;
        return json == null ? Tasks.forCanceled() : Tasks.forResult(new PaymentData(json));
    }
}
