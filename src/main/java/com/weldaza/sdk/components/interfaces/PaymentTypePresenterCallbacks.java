/*
 * Callbacks from a payment-type presenter: it can ask whether additional fields must be shown,
 * show them and fetch the list to send. It then reports that clarification is needed, a success,
 * or a failure carrying a message and the payment entity, plus back and close.
 */
package com.weldaza.sdk.components.interfaces;

import com.weldaza.sdk.ECMPAdditionalField;
import com.weldaza.sdk.entities.clarification.ClarificationEntity;
import com.weldaza.sdk.entities.status.PaymentEntity;

import java.util.List;

public interface PaymentTypePresenterCallbacks {

    void showAdditionalFields();

    List<ECMPAdditionalField> getAdditionalFieldsToSend();

    void paymentNeedsClarification(ClarificationEntity[] clarificationEntities);

    void paymentResultWithSuccess(PaymentEntity paymentEntity);

    void paymentFailedWithError(String errorMessage, PaymentEntity payment);

    boolean needToShowAdditionalFields();

    void onBackPressed();

    void onClosePressed();
}
