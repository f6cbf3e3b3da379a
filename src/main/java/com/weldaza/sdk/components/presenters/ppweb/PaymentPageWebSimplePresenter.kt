package com.weldaza.sdk.components.presenters.ppweb

import android.content.Context
import android.os.AsyncTask

import com.weldaza.sdk.ECMPCallbackType
import com.weldaza.sdk.ECMPPayment
import com.weldaza.sdk.ECMPPaymentData
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.resolverkt.EcmpApiException
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.ppweb.PaymentPageWebSimpleView.TypeEvent
import com.weldaza.sdk.components.tasks.CheckStatusSimpleCallback
import com.weldaza.sdk.components.tasks.CheckStatusTask
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.weldaza.sdk.entities.status.PaymentEntity
import com.weldaza.sdk.entities.status.StatusResponse

/**
 * Drives a web payment page: loads the method's URL, relays page events to the host and checks the
 * status on back.
 */
class PaymentPageWebSimplePresenter(
    var view: PaymentPageWebView?,
    val apiUrl: String,
    var sid: String,
    var paymentMethod: SDKSupportedPaymentMethod,
    val isForceOpen: Boolean,
    val paymentData: ECMPPaymentInfo,
    val context: Context?,
) : PaymentPageWebPresenter, CheckStatusSimpleCallback {

    private var statusTask: CheckStatusTask? = null
    private var currentTypeEvent: TypeEvent? = null

    //Lifecycle
    override fun onCreated() {
        if (!isForceOpen) {
            view?.showButtonBack()
        } else {
            view?.setCanBack(false)
        }
        view?.showProgress()
        paymentMethod.paymentMethod.paymentUrl?.let {
            view?.loadPage(it)
        }
    }

    override fun onBackPressed() {
        closeEvent(false)
    }

    override fun onClosePressed() {
        statusTask?.cancel(true)
        closeEvent(true)
    }

    override fun onPressedOkayAlertChoice() {
        closeEvent(true)
    }

    override fun onPressedOkayAlertError() {
        closeEvent(true)
    }

    override fun onFinishedLoadPage() {
        view?.showProgress(false)
    }

    override fun onSuccess(response: StatusResponse) {
        view?.progressWithDisable(false)
        view?.showAlertChoice()
        view?.setCanBack(false)
    }

    override fun isCanBack(completion: (isCanBack: Boolean) -> Unit) {
        // A check already running makes this return without calling completion, so the caller gets
        // no answer for that press.
        if (statusTask?.status == AsyncTask.Status.RUNNING) return
        view?.progressWithDisable(true)
        statusTask?.cancel(true)

        statusTask = CheckStatusTask(
            sid,
            ApiModule.getApi(apiUrl),
            object : CheckStatusSimpleCallback {
                override fun onSuccess(response: StatusResponse) {
                    completion(false)
                    view?.progressWithDisable(false)
                    view?.showAlertChoice()
                }

                override fun onError(e: EcmpApiException?) {
                    // Only error code 501 allows leaving; any other error keeps the user on the
                    // page behind the choice alert.
                    val result = isCanBack(e)
                    completion(result)
                    view?.progressWithDisable(false)
                    if (!result) {
                        view?.showAlertChoice()
                    }
                }
            })
        statusTask?.execute()
    }

    override fun onEventPP(typeEvent: String) {
        val event = getEvent(typeEvent)
        // Remembered so closeEvent can report a code for the last page event.
        currentTypeEvent = event
        when (event) {
            TypeEvent.START_PAY -> {
                view?.showButtonBack(false)
            }

            TypeEvent.SUCCESS -> {
                // The status enum's name is the text sent to the host app; an error sends an empty
                // status.
                sendCallback(PaymentEntity.Status.SUCCESS.name)
                view?.onSuccess()
            }

            TypeEvent.DECLINE -> {
                sendCallback(PaymentEntity.Status.DECLINE.name)
                view?.onDecline()
            }

            TypeEvent.ERROR -> {
                sendCallback("")
                view?.onError()
            }

            else -> {}
        }
    }

    /**
     * Error code 501 means going back is allowed and the screen closes at once; any other error
     * shows the error view.
     */
    override fun onError(e: EcmpApiException?) {
        view?.progressWithDisable(false)
        val canBack = e?.error?.code?.toIntOrNull() == 501
        if (canBack) {
            view?.setCanBack(true)
            closeEvent(false)
            return
        }
        view?.showError()
    }

    private fun sendCallback(status: String) {
        // Transaction id and account fields stay empty because this flow has no values for them.
        val payment = ECMPPayment(
            status,
            "",
            paymentData.paymentId,
            "",
            paymentMethod.paymentMethod.name,
            paymentData.paymentAmount.toString(),
            paymentData.paymentCurrency
        )
        // With a null context no result callback is sent.
        context?.let {
            EcmpUtils.sendCallback(
                it,
                ECMPCallbackType.ECMP_CALLBACK_PAYMENT_RESULT.value,
                ECMPPaymentData(payment)
            )
        }
    }

    private fun isCanBack(e: EcmpApiException?): Boolean {
        if (e?.error?.code?.toIntOrNull() == 501) { //back_available if 501 error
            return true
        }
        return false
    }

    private fun getEvent(name: String): TypeEvent {
        // An event name not in TypeEvent is treated as UNKNOWN.
        return TypeEvent.values().firstOrNull { it.event == name } ?: TypeEvent.UNKNOWN
    }

    /**
     * Close codes: success 0, decline 100, error 501, anything else 301.
     */
    private fun getCodeClose(typeEvent: TypeEvent): Int {
        return when (typeEvent) {
            TypeEvent.SUCCESS -> {
                0
            }

            TypeEvent.DECLINE -> {
                100
            }

            TypeEvent.ERROR -> {
                501
            }

            else -> {
                301
            }
        }
    }


    private fun closeEvent(inProgress: Boolean) {
        // With no page event yet, the close uses UNKNOWN and so code 301.
        val event = currentTypeEvent ?: TypeEvent.UNKNOWN
        val codeClose = getCodeClose(event)
        view?.closeScreen(inProgress, codeClose)
    }
}
