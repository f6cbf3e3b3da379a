/*
 * Callbacks for signature validation: on success they receive a string, saved accounts, supported
 * payment methods, card-type and secure logos, the payment entity and the request parameters.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card.interfaces;

import com.weldaza.sdk.entities.init.LogoCardType;
import com.weldaza.sdk.entities.init.SavedAccountEntity;
import com.weldaza.sdk.entities.init.SecureLogo;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.status.PaymentEntity;

import java.util.HashMap;
import java.util.List;

public interface SignatureValidationTaskCallbacks {
    void onSuccess(String s, List<SavedAccountEntity> entity, List<SDKSupportedPaymentMethod> sdkSupportedPaymentMethod,
                   LogoCardType[] cardTypes, SecureLogo[] secureLogo, PaymentEntity paymentEntity, HashMap<String, String> requestParams);

    /**
     * The flag tells the receiver whether another attempt can be offered after this error.
     */
    void onError(Exception e, boolean isTryAgainAvailable);
}
