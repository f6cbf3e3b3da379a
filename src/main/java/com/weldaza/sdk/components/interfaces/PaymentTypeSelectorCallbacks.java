/*
 * Callbacks from a payment-type selector: a payment method type or saved account was chosen, or a
 * method should be shown as Alipay, other APS or banks with a recurrent flag. It also reports
 * close, back and a finished account deletion with a list of saved accounts.
 */
package com.weldaza.sdk.components.interfaces;

import com.weldaza.sdk.entities.init.SavedAccountEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;

import java.util.List;

public interface PaymentTypeSelectorCallbacks {

    void paymentTypeSelected(SDKSupportedPaymentMethod.TypeMethod typeMethod);

    void savedCardSelected(SavedAccountEntity savedAccountEntity);

    void showAlipay(SDKSupportedPaymentMethod list, Boolean isRecurrentPayment);

    void showOtherAPS(SDKSupportedPaymentMethod list, Boolean isRecurrentPayment);

    void showBanks(SDKSupportedPaymentMethod list, Boolean isRecurrentPayment);

    void onClosePressed();

    void onBackPressed();

    public void onAccountDeletingComplete(List<SavedAccountEntity> savedAccounts);

}
