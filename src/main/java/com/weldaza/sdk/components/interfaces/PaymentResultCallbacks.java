/*
 * Callbacks for a payment result screen: result done, finish with a code and message, and retry
 * with a listener.
 */
package com.weldaza.sdk.components.interfaces;

public interface PaymentResultCallbacks {

    void onResultDone(String presentResult);

    void onFinish(int code, String message);

    void onRetry(PaymentResultListener paymentResultListener);

}
