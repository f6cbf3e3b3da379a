/*
 * Builds and shows the SDK activity's payment, result and extra-field screens, reading every input
 * from the view model and passing the activity in as both host and callback receiver.
 * showCurrentPaymentPresenter clears the selection presenter's flag and hands the payment
 * presenter a setup object filled from the view model. showResult passes the mapped payment entity
 * to EcmpUtils.sendCallback, then chooses, from the display modes, action type and method, between
 * the result presenter and onResultDone. showAdditionalFieldsPresenter filters and sorts fields,
 * picks a logo and a button flag, and switches the payment presenter off before presenting them.
 */
package com.weldaza.sdk

import android.app.Activity
import android.content.Context
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.interfaces.AdditionalFieldsPresenterCallbacks
import com.weldaza.sdk.components.interfaces.PaymentResultCallbacks
import com.weldaza.sdk.components.presenters.PaymentMethodHelper
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject
import com.weldaza.sdk.components.presenters.result.ResultAPSPresenter
import com.weldaza.sdk.components.presenters.result.ResultInfo
import com.weldaza.sdk.components.presenters.result.ResultScreenPresenter
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod.BIGC
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod.MALAYSIA
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod.THAILAND
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper
import com.weldaza.sdk.entities.status.PaymentEntity
import kotlin.jvm.JvmStatic

object ECMPActivityShow {
    /**
     * Translation key for the method name shown on the result screen. It is used for every method
     * except THAILAND and MALAYSIA, which use the raw name.
     */
    private const val TITLE = "title"

    @JvmStatic
    fun showCurrentPaymentPresenter(currentActivity: ECMPActivity, viewModel: ECMPViewModel) {
        // The selection presenter is marked as not presenting before the payment UI takes over.
        viewModel.selectionTypePresenter.isPresenting = false
        viewModel.paymentTypePresenter.presentPaymentUI(getPaymentTypeSetupObject(currentActivity, viewModel))
    }

    @JvmStatic
    fun getPaymentTypeSetupObject(currentActivity: ECMPActivity, viewModel: ECMPViewModel): PaymentTypePresenterSetupObject {
        val sdkPaymentMethod = PaymentMethodHelper.getSDKSupportedPaymentMethod(viewModel.paymentMethodType, viewModel.paymentMethods)
        // Stays false when no supported method matches the current type. Otherwise it comes from
        // that method's isShowSaveCard.
        var showSaveCardView = false
        sdkPaymentMethod?.let {
            showSaveCardView = it.paymentMethod.isShowSaveCard
        }
        return PaymentTypePresenterSetupObject().apply {
            activity = currentActivity
            paymentEntity = viewModel.paymentEntity
            account = viewModel.selectedAccount
            paymentData = viewModel.paymentData
            apiURL = viewModel.apiUrl
            socketURL = viewModel.socketUrl
            sid = viewModel.sid
            showSaveCardOption = showSaveCardView
            logoCardTypes = viewModel.logoCardTypes
            // The spread copies the logo array's elements into a list.
            secureLogo = listOf(*viewModel.secureLogo)
            // The activity is the callback receiver, so it must implement the setup object's
            // callback type.
            callbacks = currentActivity
            typeMethod = viewModel.paymentMethodType
            isRecovery = viewModel.isRecovery
            paymentMethod = SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(viewModel.paymentMethodType, viewModel.paymentMethods)
        }
    }

    @JvmStatic
    fun showResult(currentActivity: ECMPActivity?, viewModel: ECMPViewModel) {
        // The result callback is sent only when both the activity and the entity are present. It
        // is sent before the screen decision, so it fires even when no result screen follows.
        currentActivity?.let {
            viewModel.paymentEntity?.let { entity -> 
                EcmpUtils.sendCallback(
                    it.applicationContext,
                    ECMPCallbackType.ECMP_CALLBACK_PAYMENT_RESULT.value,
                    ECMPPaymentDataMapper.map(entity)
                )
            }
        }

        // Tokenize, Verify and APS methods never offer a retry. The flag is cleared on the view
        // model, so it stays cleared for later calls.
        if(viewModel.paymentData.actionType == ECMPPaymentInfo.ActionType.Tokenize || viewModel.paymentData.actionType == ECMPPaymentInfo.ActionType.Verify || SDKSupportedPaymentMethodHelper.isAPS(viewModel.paymentMethodType)) {
            viewModel.tryAgainAvailable = false
        }

        var paymentAmount = viewModel.paymentData.paymentAmount
        var paymentCurrency = viewModel.paymentData.paymentCurrency
        // On recovery the amount and currency come from the payment entity instead of the original
        // payment data.
        if (viewModel.isRecovery) {
            paymentCurrency = viewModel.paymentEntity.currency
            paymentAmount = viewModel.paymentEntity.sum
        }
        // The name stays "" when no supported method matches the current type.
        var paymentMethodName: String? = ""
        val sdkPaymentMethod = SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(viewModel.paymentMethodType, viewModel.paymentMethods)
        sdkPaymentMethod?.let {
            paymentMethodName = if(it.method == SDKSupportedPaymentMethod.TypeMethod.THAILAND || it.method == SDKSupportedPaymentMethod.TypeMethod.MALAYSIA) {
                it.paymentMethod.name
            } else if (it.paymentMethod != null) {
                it.getTranslation(TITLE)
            } else {
                ""
            }
        }
        val info = ResultInfo(paymentCurrency,
                              viewModel.resultError,
                              viewModel.accountNumber,
                              viewModel.paymentID,
                              paymentMethodName,
                              paymentAmount)

        // A result counts as a decline only for a non-blank error. For example, modes
        // [HIDE_SUCCESS_FINAL_PAGE] with no error give false, so the screen is skipped unless a
        // retry is available.
        var showResultScreen = isShowResultScreenOfSettingMode(viewModel.paymentData.ecmpScreenDisplayModes, !info.error.isNullOrBlank())
        // A BIGC payment still awaiting its redirect, with a null error, swaps in the APS
        // presenter and forces the screen. The QR and barcode data are then copied into info
        // before presenting.
        if (viewModel.paymentMethodType == BIGC && info.error == null && viewModel.paymentEntity.status == PaymentEntity.Status.AWAITING_REDIRECT_RESULT) {
            viewModel.resultPresenter = ResultAPSPresenter() as ResultScreenPresenter?
            showResultScreen = true
            setupAPSDataForResultScreen(info, viewModel.paymentEntity)
        }
        // A retry option forces the result screen even when the display modes hide it. Otherwise
        // onResultDone receives the error, which is null or blank on success.
        if (viewModel.tryAgainAvailable || showResultScreen) {
            viewModel.resultPresenter.present(currentActivity as Activity?, info, viewModel.tryAgainAvailable, viewModel.paymentData.actionType, SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(viewModel.paymentMethodType, viewModel.paymentMethods), viewModel.paymentEntity, currentActivity as PaymentResultCallbacks?)
        } else {
            currentActivity?.onResultDone(info.error)
        }
    }

    /**
     * Starts as true and returns false at the first mode that hides the current outcome. Other
     * modes and an empty list leave it true, so [HIDE_DECLINE_FINAL_PAGE] with isDecline false
     * yields true.
     */
    private fun isShowResultScreenOfSettingMode(viewModeList: List<ECMPScreenDisplayMode>, isDecline: Boolean = false): Boolean {
        var show = true
        for (viewMode in viewModeList) {
            when (viewMode) {
                ECMPScreenDisplayMode.HIDE_SUCCESS_FINAL_PAGE -> if (!isDecline) {
                    show = false
                }
                ECMPScreenDisplayMode.HIDE_DECLINE_FINAL_PAGE -> if (isDecline) {
                    show = false
                }
                else -> {
                }
            }
            if (!show) {
                return show
            }
        }
        return show
    }

    /**
     * Copies five redirect body values into the result info. Nothing is set when the entity, its
     * redirectInfoObject or its bodyObj is null.
     */
    private fun setupAPSDataForResultScreen(resultInfo: ResultInfo, paymentEntity: PaymentEntity?) {
        paymentEntity?.apply {
            this.redirectInfoObject?.apply {
                this.bodyObj?.apply {
                    // all values are read before any of them is stored
                    val qrCode = this["Otc_Qr_Code"].asString
                    val barCodeLink = this["Otc_Bar_Code"].asString
                    val barCodeNumber = this["Otc_Bar_Code_Number"].asString
                    val validDate = this["valid_time"].asString
                    val customerName = this["user_name"].asString
                    resultInfo.qrCode = qrCode
                    resultInfo.barCodeLink = barCodeLink
                    resultInfo.barCodeNumber = barCodeNumber
                    resultInfo.validDate = validDate
                    resultInfo.customerName = customerName
                }
            }
        }
    }

    @JvmStatic
    fun showAdditionalFieldsPresenter(showBackButton: Boolean, isClarification: Boolean, currentActivity: ECMPActivity?, viewModel: ECMPViewModel) {
        var showResentSmsButton = true
        var logoId = -1
        // A clarification presents the view model's clarificationFields with showBackButton as
        // given, true for the clarification flag and -1 for no logo.
        if (isClarification) {
            viewModel.additionalFieldsPresenter.present(currentActivity!!, viewModel.clarificationFields, showBackButton, true, -1, viewModel.paymentMethodType, viewModel.sid, viewModel.apiUrl, viewModel.paymentData, currentActivity as AdditionalFieldsPresenterCallbacks)
        } else {
            val additionalFields: MutableList<ECMPAdditionalField> = ArrayList()
            val isTokenize = viewModel.paymentData.actionType == ECMPPaymentInfo.ActionType.Tokenize
            for (ecmpAdditionalField in PaymentMethodHelper.getAdditionalFieldsForPaymentMethod(viewModel.paymentMethodType, viewModel.paymentMethods)) {
                // Hidden fields are always dropped. During Tokenize, only fields flagged
                // isTokenize are kept.
                if (!ecmpAdditionalField.isHidden && (isClarification || !isTokenize || ecmpAdditionalField.isTokenize)) {
                    additionalFields.add(ecmpAdditionalField)
                }
            }
            // The kept fields are put into the order the helper defines for this method type.
            val additionalFieldsList = SDKSupportedPaymentMethodHelper.sort(viewModel.paymentMethodType, additionalFields).toMutableList()

            // A credit card keeps logo -1. Other methods look up a logo for the activity's current
            // language.
            if (viewModel.paymentMethodType != CREDIT_CARD) {
                logoId = PaymentMethodHelper.getPaymentMethodOnPaymentLogo(viewModel.paymentMethodType, TranslationsManager.getLanguage(currentActivity as Context?))
            }
            if (viewModel.paymentMethodType != CREDIT_CARD) {
                var isThailandOrMalaysiaCardMethodShow = false
                // For MALAYSIA or THAILAND, the flag turns true when the matching method lists
                // more than one bank. If several entries match, the last one decides.
                if (viewModel.paymentMethodType == MALAYSIA || viewModel.paymentMethodType == THAILAND) {
                    for (method in viewModel.paymentMethods) {
                        if (method.method == viewModel.paymentMethodType && method.paymentMethod.banks != null) {
                            isThailandOrMalaysiaCardMethodShow = method.paymentMethod.banks!!.size > 1
                        }
                    }
                }
                var isAlipayMethodShow = false
                if (viewModel.paymentMethodType == TypeMethod.ALIPAY) {
                    isAlipayMethodShow = true
                }
                // For non-card methods the flag is cleared only when there is at most one payment
                // method and neither the multi-bank nor the Alipay case applies. For example, a
                // single THAILAND method with 3 banks keeps it true.
                if (viewModel.paymentMethods.size <= 1 && !isThailandOrMalaysiaCardMethodShow && !isAlipayMethodShow) {
                    showResentSmsButton = false
                }
            } else {
                // For credit cards the flag simply mirrors showBackButton.
                showResentSmsButton = showBackButton
            }
            // The payment presenter is switched off before the field presenter is shown.
            viewModel.paymentTypePresenter.setIsPresenting(false)
            // showResentSmsButton goes in the slot where the clarification call passes
            // showBackButton. The activity must implement AdditionalFieldsPresenterCallbacks, or
            // the cast fails.
            viewModel.additionalFieldsPresenter.present(currentActivity!!, additionalFieldsList.toTypedArray(), showResentSmsButton, isClarification, logoId, viewModel.paymentMethodType, viewModel.sid, viewModel.apiUrl, viewModel.paymentData, currentActivity as AdditionalFieldsPresenterCallbacks)
        }
    }

}
