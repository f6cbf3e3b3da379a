/*
 * Outcome callbacks with no payload, signalling only success or error.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card.interfaces;

public interface EchoWebSocketListenerCallbacks {
    void onSuccess();
    void onError();
}
