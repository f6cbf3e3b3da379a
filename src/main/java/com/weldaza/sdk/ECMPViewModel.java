/*
 * Holds the state of one payment session in an Android ViewModel, so it outlives configuration
 * changes of the screens that use it. Its fields are package-private and have no accessors, so
 * other classes in this package read and write them directly. They cover connection settings and
 * identifiers, the presenters and views of the current step, the chosen account and method, and
 * flags for the result, clarification and recovery states.
 */
package com.weldaza.sdk;

import androidx.lifecycle.ViewModel;

import com.weldaza.sdk.components.interfaces.PaymentTypePresenterInterface;
import com.weldaza.sdk.components.presenters.additionalfields.AdditionalFieldsPresenter;
import com.weldaza.sdk.components.presenters.paymenttype.aps.AlipayPaymentFlowView;
import com.weldaza.sdk.components.presenters.ppweb.PaymentPageWebView;
import com.weldaza.sdk.components.presenters.result.ResultScreenPresenter;
import com.weldaza.sdk.components.presenters.selection.BanksTypePresenter;
import com.weldaza.sdk.components.presenters.selection.SelectionTypePresenter;
import com.weldaza.sdk.entities.init.LogoCardType;
import com.weldaza.sdk.entities.init.SavedAccountEntity;
import com.weldaza.sdk.entities.init.SecureLogo;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.status.PaymentEntity;

import java.util.Collections;
import java.util.List;

public class ECMPViewModel extends ViewModel {

    ECMPPaymentInfo paymentData;
    String apiUrl;
    String paymentID;
    String socketUrl;
    String token;
    String sid;
    String accountNumber;
    String resultError;
    boolean tryAgainAvailable;
    SecureLogo[] secureLogo;
    LogoCardType[] logoCardTypes;

    /**
     * Presenters and views start as null and are set as the flow reaches each step. Lists and
     * arrays start empty rather than null, so code can iterate them before any data arrives.
     */
    SelectionTypePresenter selectionTypePresenter = null;
    PaymentTypePresenterInterface paymentTypePresenter = null;
    List<SavedAccountEntity> savedAccounts = Collections.emptyList();
    SavedAccountEntity selectedAccount = null;
    ResultScreenPresenter resultPresenter = null;
    AdditionalFieldsPresenter additionalFieldsPresenter = null;
    List<SDKSupportedPaymentMethod> paymentMethods = Collections.emptyList();
    PaymentEntity paymentEntity = null;
    AlipayPaymentFlowView alipayPaymentFlowView = null;
    BanksTypePresenter bankSelectionPresenter = null;
    PaymentPageWebView paymentPageWebView = null;

    /**
     * Stays UNKNOWN until a payment method type is assigned.
     */
    SDKSupportedPaymentMethod.TypeMethod paymentMethodType = SDKSupportedPaymentMethod.TypeMethod.UNKNOWN;
    boolean isClarification = false;
    boolean isShowResultScreen = false;
    boolean isRecovery = false;
    ECMPAdditionalField[] additionalFields = new ECMPAdditionalField[0];
    ECMPAdditionalField[] clarificationFields = new ECMPAdditionalField[0];
}
