/*
 * Contract for a payment-type presenter: present its UI from a setup object, proceed, cancel,
 * submit clarification fields and start checking a result. It also exposes flags for 3DS display,
 * cascading, presenting and back press, and takes recognized card type, CVV length and maximum
 * card length.
 */
package com.weldaza.sdk.components.interfaces;

import com.weldaza.sdk.ECMPAdditionalField;
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject;

public interface PaymentTypePresenterInterface {

    void submitClarification(ECMPAdditionalField[] additionalFields);
    void cancel();
    void proceedWithPayment();
    void setIs3dsShow(boolean is3dsShow);
    void presentPaymentUI(PaymentTypePresenterSetupObject setupObject);
    boolean is3dsShow();

    boolean isWasCascading();
    void setIsWasCascading(boolean isSwitchPresenter);

    boolean canProceedBackPress();

    boolean isPresenting();
    void setIsPresenting(boolean isPresenting);

    void startCheckingResult();

    void setupRecognizedFields(String cardType, int cvvLength, int maxCardLength);
}
