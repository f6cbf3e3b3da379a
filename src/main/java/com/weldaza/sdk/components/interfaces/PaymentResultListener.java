/*
 * Callback that asks the implementer to hide its try-again control.
 */
package com.weldaza.sdk.components.interfaces;

public interface PaymentResultListener {
    void hideTryAgain();
}
