/*
 * Callback pair that receives either an exception or a removal success message.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card.interfaces;

public interface AccountRemoveTaskCallbacks {
    void onError(Exception e);

    void onSuccessRemove(String message);
}
