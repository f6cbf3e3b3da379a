/*
 * Runs an APS payment method that is paid without a redirect, using state inherited from
 * PaymentTypePresenterBase. presentPaymentUI copies the setup object into that state. It then
 * either resumes a recovered payment, by polling with the UI locked, or starts a new one, asking
 * for additional fields first when the callback needs them. proceedWithPayment builds the APS
 * request and sends it through payWithAPS. A successful reply starts the same status polling.
 */
package com.weldaza.sdk.components.presenters.paymenttype.aps

import android.app.Activity
import android.app.AlertDialog

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.PaymentTypePresenterBase
import com.weldaza.sdk.components.presenters.PaymentTypePresenterSetupObject
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.BaseResponse
import com.weldaza.sdk.entities.aps.APSEntityHelper
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod

class PaymentTypeNonRedirectPresenter : PaymentTypePresenterBase(),
    PaymentTypeNonRedirectPresenterSetup.PaymentTypeNonRedirectPresenterSetupCallbacks{

//    region Props
    private var paymentId: String? = null
    private var paymentMethod: SDKSupportedPaymentMethod? = null
    private var type: SDKSupportedPaymentMethod.TypeMethod? = null
//    endregion

    override fun presentPaymentUI(setupObject: PaymentTypePresenterSetupObject) {
        super.presentPaymentUI(setupObject)

        isPresenting = false
        type = setupObject.typeMethod
        callback = setupObject.callbacks
        apiURL = setupObject.apiURL
        socketURL = setupObject.socketURL
        sid = setupObject.sid
        paymentInfo = setupObject.paymentData
        activity = setupObject.activity
        paymentMethod = setupObject.paymentMethod
        // paymentInfo and isRecovery must be non-null here; either being null throws.
        paymentId = paymentInfo!!.paymentId
        inProgress = setupObject.isRecovery!!
        paymentInfo = setupObject.paymentData

        setupAction(activity)
        // BIGC marks a BIC flow, and that flag is passed on when clarification fields are
        // submitted.
        if (type == SDKSupportedPaymentMethod.TypeMethod.BIGC) {
            isBicFlow = true
        }

        // inProgress comes from isRecovery, so a recovered payment is never sent again; it is only
        // polled while the UI and the pay button are disabled.
        if (!inProgress) {
            if (callback!!.needToShowAdditionalFields()) {
               callback!!.showAdditionalFields()
            } else {
                proceedWithPayment()
            }
        } else {
            //for recovery
            startCheckUpdateTask()
            disableUI(true)
            if (payButton != null)
               payButton!!.setDisable(true)
        }
    }

    override fun setupTranslations(activity: Activity) {
        super.setupTranslations(activity)
    }

    override fun setupTheme(activity: Activity) {
        super.setupTheme(activity)
    }

    override fun submitClarification(additionalFields: Array<ECMPAdditionalField>) {
        super.submitClarification(additionalFields)
       submitForClarification(additionalFields, isBicFlow)
    }

    override fun proceedWithPayment() {
        // With no network, the user sees an alert and the flow goes back, returning before
        // inProgress is set.
        if (activity != null && !EcmpUtils.isNetworkAvailable(activity.applicationContext)) {
            val title = ""
            val builder = AlertDialog.Builder(activity).setTitle(title)
            val message = TranslationsManager.getText(NETWORK_EXCEPTION_MESSAGE, activity.applicationContext)
            builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            callback!!.onBackPressed()
            return
        }

        inProgress = true
        val additionalFieldsToSend = callback!!.additionalFieldsToSend
        if (paymentMethod != null) {
            // A null sid or paymentId is sent as an empty string, and if getAPSEntity returns null
            // no request is made.
            val sid = if (sid != null) sid else ""
            val paymentId = if (paymentId != null) paymentId else ""
            val entity = APSEntityHelper.getAPSEntity(sid!!, paymentId!!, additionalFieldsToSend, paymentMethod!!)
            entity?.let {payWithAPS(it)}
        }
    }

    override fun successTask(response: BaseResponse?) {
        super.successTask(response)
        // Status polling starts only once the pay request has succeeded.
        startCheckUpdateTask()
    }

    override fun errorPayTask(errorMessage: String?) {
        super.errorPayTask(errorMessage)
    }

    companion object {

       private const val NETWORK_EXCEPTION_MESSAGE = "message_internet_connection_error"

     }
}
