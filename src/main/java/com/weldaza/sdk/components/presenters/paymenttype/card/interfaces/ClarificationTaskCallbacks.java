/*
 * Outcome callbacks: a success with no arguments, or a failure carrying an exception.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card.interfaces;

public interface ClarificationTaskCallbacks {
    void onSuccess();

    void onError(Exception e);
}
