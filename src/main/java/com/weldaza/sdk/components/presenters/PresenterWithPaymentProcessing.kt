/*
 * Sends a payment request and then waits for its final status, turning that status into calls on a
 * PaymentTypePresenterCallbacks. pay starts a PayTask, and a SaleResponse from it is stored and
 * leads to startCheckSocket, which starts a CheckStatusForPaymentProceedTask and, when a socket
 * URL is set, opens an OkHttp web socket for the same payment. The status result is routed by
 * group status to success, failure, cascading, 3-D Secure or clarification handling, and
 * clarification answers restart the wait. inProgress, waitingForStatus and forceStopped are shared
 * by these paths, and cancelStatus stops the current check. Subclasses supply the UI through the
 * open hooks, which do nothing here.
 */
package com.weldaza.sdk.components.presenters

import android.app.AlertDialog
import android.content.Intent

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.customelements.ECMPPayButton
import com.weldaza.sdk.components.d3s.AcsEntity
import com.weldaza.sdk.components.d3s.Ecmp3dsActivity
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterCallbacks
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.CheckStatusTaskCallbacks
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.ClarificationTaskCallbacks
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.EchoWebSocketListenerCallbacks
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.PayTaskCallbacks
import com.weldaza.sdk.components.tasks.APSPayTask
import com.weldaza.sdk.components.tasks.CheckStatusForPaymentProceedTask
import com.weldaza.sdk.components.tasks.ClarificationTask
import com.weldaza.sdk.components.tasks.EchoWebSocketListener
import com.weldaza.sdk.components.tasks.PayTask
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import com.weldaza.sdk.entities.BaseResponse
import com.weldaza.sdk.entities.aps.APSBase
import com.weldaza.sdk.entities.aps.noredirect.NoRedirectAPSBase
import com.weldaza.sdk.entities.card.CardEntityBase
import com.weldaza.sdk.entities.card.SaleResponse
import com.weldaza.sdk.entities.customer.CustomerEntity
import com.weldaza.sdk.entities.init.SavedAccountEntity
import com.weldaza.sdk.entities.status.Method
import com.weldaza.sdk.entities.status.PaymentEntity
import com.weldaza.sdk.entities.status.StatusResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Holds one wait at a time, because each new status check cancels the previous one. sid, apiURL,
 * paymentInfo, callback and activity must be set before the calls that read them with !!.
 */
open class PresenterWithPaymentProcessing : ECPBasePresenter() {

    /**
     * The only status task kept. startCheckUpdateTask cancels it before replacing it, and
     * cancelStatus cancels it.
     */
    private var currentStatusForPaymentProceedTask: CheckStatusForPaymentProceedTask? = null
    /**
     * This flag, isBicFlow and isWasCascading are stored by startCheckSocket and passed to each
     * new status task. isBicFlow and isWasCascading are also read again when a result arrives, in
     * the PROSESSING and D3S branches.
     */
    private var is3dsShow = false
    protected var isBicFlow = false
    /**
     * Set from the PayTask result. Its project, payment and request ids open the web socket, and
     * it stays set for later startCheckSocket calls.
     */
    private var lastSaleResponse: SaleResponse? = null
    /**
     * Set by cancelStatus, and startCheckUpdateTask does nothing while it is true. It is cleared
     * by startCheckSocket and when a PayTask starts.
     */
    private var forceStopped = false
    private var isWasCascading = false

    /**
     * Cleared by the first status result or status error. onSuccess ignores any result after that,
     * so one outcome per wait reaches the callback.
     */
    internal var waitingForStatus = true

    var payButton: ECMPPayButton? = null
    protected var callback: PaymentTypePresenterCallbacks? = null
    protected var inProgress = false
    /**
     * When null or empty, no web socket is opened and only the status task runs.
     */
    protected var socketURL: String? = null
    protected var apiURL: String? = null
    protected var sid: String? = null
    protected var paymentInfo: ECMPPaymentInfo? = null

    protected var savedAccountEntity: SavedAccountEntity? = null

    /**
     * Starts a new wait. forceStopped is cleared before the status task starts, so a wait begun
     * after cancelStatus does run. For example, submitForClarification calls this with its own
     * flags after sending answers.
     */
    fun startCheckSocket(is3dsShow: Boolean, isBigcFlow: Boolean, isWasCascading: Boolean) {
        this.is3dsShow = is3dsShow
        this.isWasCascading = isWasCascading
        this.isBicFlow = isBigcFlow

        waitingForStatus = true

        forceStopped = false

        startCheckUpdateTask()

        // The socket needs the ids of a prior SaleResponse. Without one, only the status task
        // runs.
        lastSaleResponse?.also { saleResponse ->
            socketURL?.also {
                if (it.isNotEmpty()) {
                    startCheckSocket(
                        saleResponse.projectid,
                        saleResponse.paymentid,
                        saleResponse.requestid
                    )
                }
            }
        }
    }

    /**
     * Creates a new OkHttpClient and web socket on each call. The listener gets the request,
     * project and payment ids, and its callbacks here are empty, so this method reports nothing
     * back itself.
     */
    private fun startCheckSocket(projectId: Int, paymentId: String, requestId: String) {
        socketURL?.also { url ->
            val request = Request.Builder().url(url).build()
            val listener = EchoWebSocketListener(
                requestId,
                projectId,
                paymentId,
                object : EchoWebSocketListenerCallbacks {
                    override fun onSuccess() {}

                    override fun onError() {}
                })
            val client = OkHttpClient()
            client.newWebSocket(request, listener)
        }
    }

    /**
     * forceStopped is set before cancelling, so a PayTask success arriving later does not start a
     * new check.
     */
    fun cancelStatus() {
        forceStopped = true
        currentStatusForPaymentProceedTask?.cancel(true)
    }

    /**
     * Needs sid, and an activity for the callbacks below. It returns at once after cancelStatus
     * until the flag is cleared.
     */
    protected fun startCheckUpdateTask() {

        if (forceStopped) return

        // Ensures that only one status task polls at a time.
        currentStatusForPaymentProceedTask?.cancel(true)

        val paymentSid = sid!!
        val apiModule = ApiModule(apiURL)

        // These values are handed to the task as they are now. The result branches below read the
        // fields again at result time.
        val is3dsShow = is3dsShow
        val isBicFlow = isBicFlow
        val isWasCascading = isWasCascading

        val checkStatusForPaymentProceedTask = CheckStatusForPaymentProceedTask(paymentSid, apiModule, is3dsShow, isBicFlow, isWasCascading,

            object : CheckStatusTaskCallbacks {

                override fun onPreExecute() {}

                override fun showLoadingScreen(text: String) {
                    // Posts to the UI thread, so the hook runs there whatever thread the task
                    // calls back on.
                    activity!!.runOnUiThread {
                        this@PresenterWithPaymentProcessing.showLoadingScreen(text)
                    }
                }

                override fun showPage(url: String, body: JsonObject, method: Method) {
                    activity!!.runOnUiThread {
                        this@PresenterWithPaymentProcessing.showUrl(url, body, method)
                    }
                }

                // Only the url and method are forwarded for an array body; showUrl gets a null
                // body.
                override fun showPage(url: String, body: JsonArray, method: Method) {
                    activity!!.runOnUiThread {
                        this@PresenterWithPaymentProcessing.showUrl(url, null, method)
                    }
                }

                // A failed status check ends the wait as a failed pay request does: the screen is
                // unlocked and the error is shown.
                override fun onError(e: Exception) {
                    inProgress = false
                    waitingForStatus = false
                    disableUI(false)
                    payButton?.showLoading(false)
                    activity?.also {
                        // With no activity the network check is skipped and the exception message
                        // is used.
                        if (!EcmpUtils.isNetworkAvailable(it.applicationContext)) {
                            showAlert(TranslationsManager.getText(NETWORK_EXCEPTION_MESSAGE, activity))
                            return
                        }
                    }
                    // An exception without a message shows no alert.
                    e.localizedMessage?.also {
                        showAlert(it)
                    }
                }

                override fun onSuccess(response: StatusResponse) {

                    // Drops a result that arrives after this wait has already ended.
                    if (!waitingForStatus) return

                    inProgress = false

                    waitingForStatus = false

                    // A null group status ends the wait with no callback.
                    response.payment.groupStatus?.also {

                        when (it) {
                            PaymentEntity.GroupStatus.SUCCESS -> {
                                callback!!.paymentResultWithSuccess(response.payment)
                            }
                            PaymentEntity.GroupStatus.FAIL -> {
                                // FAIL reports "Unknown error", while DECLINE and TRY_AGAIN report
                                // "decline"; both pass the payment.
                                callback!!.paymentFailedWithError("Unknown error", response.payment)
                            }
                            PaymentEntity.GroupStatus.DECLINE, PaymentEntity.GroupStatus.TRY_AGAIN -> {
                                callback!!.paymentFailedWithError("decline", response.payment)
                            }
                            PaymentEntity.GroupStatus.D3S -> {
                                // A cascading redirect is followed only once; otherwise run the 3-D Secure page
                                if (response.payment.cascadingWithRedirect && !this@PresenterWithPaymentProcessing.isWasCascading) {
                                    activity!!.runOnUiThread {
                                        onCascadeProceed()
                                    }
                                } else {
                                    // A D3S status without acs data starts nothing.
                                    response.payment.acs?.also {
                                        handle3ds(it)
                                    }
                                }
                            }

                            PaymentEntity.GroupStatus.PROSESSING -> {
                                // Outside the bic flow nothing is reported. waitingForStatus is
                                // already false, so the wait ends silently.
                                if (this@PresenterWithPaymentProcessing.isBicFlow)
                                    callback!!.paymentResultWithSuccess(response.payment)
                            }

                            PaymentEntity.GroupStatus.CLARIFICATION -> {
                                // Null clarification data ends the wait with no callback.
                                response.payment.clarificationEntities?.also {
                                    callback!!.paymentNeedsClarification(it)
                                }
                            }
                        }
                    }
                }
            })

        // The task is stored only after it starts, replacing the one cancelled above.
        checkStatusForPaymentProceedTask.execute()

        currentStatusForPaymentProceedTask = checkStatusForPaymentProceedTask
    }

    /**
     * Opens the 3-D Secure page with request code 3, passing the ACS URL, md, paReq and term URL.
     */
    internal fun handle3ds(acs: AcsEntity) {
        val intent: Intent = Ecmp3dsActivity.startIntent(
            activity!!, acs.acsUrl, acs.md, acs.paReq, acs.termUrl
        )
        activity!!.startActivityForResult(intent, 3)
    }

    /**
     * Shows an empty title, and the OK button only dismisses the dialog.
     */
    private fun showAlert(error: String) {
        AlertDialog.Builder(activity!!).setTitle("")
            .setMessage(error).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Sends the clarification fields, then restarts the wait whether sending succeeded or failed.
     * The defaults start a wait with every flag false.
     */
    protected fun submitForClarification(
        fields: Array<out ECMPAdditionalField>,
        isBigcFlow: Boolean = false,
        is3dsShow: Boolean = false,
        isWasCascading: Boolean = false,
    ) {
        val task = ClarificationTask(fields, sid, ApiModule(apiURL),
        object : ClarificationTaskCallbacks {
            override fun onSuccess() {
                startCheckSocket(is3dsShow, isBigcFlow, isWasCascading)
            }

            override fun onError(e: Exception) {
                startCheckSocket(is3dsShow, isBigcFlow, isWasCascading)
            }
        })
        task.execute()
    }

    /**
     * Hook to lock or unlock input while a request runs. It is called with false on errors.
     */
    protected open fun disableUI(disable: Boolean) {}

    protected fun payWithAPS(apsEntity: APSBase) {

        // Receipt data is copied only when it is non-null and non-empty; otherwise the entity
        // keeps its own value.
        if (paymentInfo!!.receiptData != null && paymentInfo!!.receiptData.isNotEmpty())
            apsEntity.receiptData = paymentInfo!!.receiptData

        val task = APSPayTask(apsEntity, ApiModule(apiURL) , object : PayTaskCallbacks {

            override fun onPreExecute() {}

            override fun onSuccess(response: BaseResponse) {
                // Only a NoRedirectAPSBase unlocks the UI before successTask; other entities leave
                // it as it is.
                if (apsEntity is NoRedirectAPSBase) {
                    disableUI(false)
                    payButton?.showLoading(false)
                }
                successTask(response)
            }

            // When there is no network, the translated network message goes to errorPayTask.
            // Otherwise the exception message, which may be null, is passed.
            override fun onError(e: Exception) {
                inProgress = false
                disableUI(false)
                payButton?.showLoading(false)
                activity?.also {
                    if (!EcmpUtils.isNetworkAvailable(it.applicationContext)) {
                        errorPayTask(TranslationsManager.getText(NETWORK_EXCEPTION_MESSAGE, activity))
                        return
                    }
                }
                errorPayTask(e.localizedMessage)
            }
        })

        task.execute()
    }

    protected open fun errorPayTask(errorMessage: String?) {}
    open fun onCascadeProceed() {}
    protected open fun successTask(response: BaseResponse?) {}

    /**
     * inProgress stays true until a status result, a failed status check or a pay error clears it.
     */
    protected fun pay(cardEntity: CardEntityBase) {

        inProgress = true

        // The recurrent info and customer fields are read once here, so later changes do not
        // affect this request.
        val recurrentInfo = paymentInfo!!.ecmpRecurrentInfo

        val customerEntity = CustomerEntity(
            callback!!.additionalFieldsToSend
        )

        val paymentSid: String? = sid
        val paymentId: String? = paymentInfo!!.paymentId
        val receiptData: String? = paymentInfo!!.receiptData
        val actionType: ECMPPaymentInfo.ActionType = paymentInfo!!.actionType

        val apiModule = ApiModule(apiURL)

        val payTask = PayTask(
            cardEntity, recurrentInfo, customerEntity, paymentSid,
            paymentId, receiptData, actionType, apiModule, object : PayTaskCallbacks {

                override fun onPreExecute() {
                    // Clears a stop left from an earlier cancelStatus, so this request can start
                    // its wait.
                    forceStopped = false
                }

                override fun onSuccess(response: BaseResponse) {
                    // Other response types start no wait, and inProgress stays true.
                    if (response is SaleResponse) {
                        lastSaleResponse = response
                        if (!forceStopped)
                            // A fresh sale starts a plain wait, with no 3-D Secure, bic or
                            // cascading flags.
                            startCheckSocket(false, false, false)
                    }
                }

                override fun onError(e: Exception) {
                    inProgress = false
                    disableUI(false)
                    payButton?.showLoading(false)
                    activity?.also {
                        if (!EcmpUtils.isNetworkAvailable(it.applicationContext)) {
                            showAlert(TranslationsManager.getText(NETWORK_EXCEPTION_MESSAGE, activity))
                            return
                        }
                    }
                    e.localizedMessage?.also {
                        showAlert(it)
                    }
                }
            })

        payTask.execute()
    }

    protected open fun showLoadingScreen(text: String?) {}

    protected open fun showUrl(url: String?, body: JsonObject?, method: Method?) {}

    protected fun finalize() {}

    companion object {
        /**
         * A translation key given to TranslationsManager.getText, not the text shown.
         */
        private const val NETWORK_EXCEPTION_MESSAGE = "message_internet_connection_error"
    }
}
