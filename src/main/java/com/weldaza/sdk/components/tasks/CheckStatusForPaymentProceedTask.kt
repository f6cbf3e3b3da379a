/*
 * Polls the payment status for one session every 2 seconds on a background thread, and tells the
 * callback what to show while the payment proceeds. A response without a redirect URL brings up
 * the loading screen. The first response in a run of responses with a URL brings up the redirect
 * page. Polling continues while the group is PROSESSING, or D3S under the flags given at
 * construction. The last response received, or any exception, is handed back through onPostExecute
 * on the main thread.
 */
package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.CheckStatusTaskCallbacks
import com.weldaza.sdk.entities.status.PaymentEntity
import com.weldaza.sdk.entities.status.StatusRequest
import com.weldaza.sdk.entities.status.StatusResponse

class CheckStatusForPaymentProceedTask(
        private val sid: String,
        private val apiModule: ApiModule,
        private val isWas3ds: Boolean,
        private val isBigcFlow: Boolean,
        private val isWasCascading: Boolean,
        private val callback: CheckStatusTaskCallbacks
) : AsyncTask<Void, Void, TaskResponse<StatusResponse>>() {

    companion object {
        private const val TITLE_TEXT_PAYMENT_IS_PREPARING = "title_text_payment_is_preparing"
        private const val TITLE_TEXT_PAYMENT_IS_PROGRESS = "title_text_payment_in_progress"
    }

    /**
     * Runs on the main thread before polling starts, so the callback can prepare its UI first.
     */
    override fun onPreExecute() {
        callback.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): TaskResponse<StatusResponse> {
        EcmpUtils.log("CheckStatusTask start")

        return try {
            var result: StatusResponse? = null

            val serverApi = apiModule.serverApi
            val gson = apiModule.gson

            var counter = 0
            var isWasShowConfirmPage = false
            // Each pass makes one blocking status request. Cancelling the task ends the loop at
            // the next check, or sooner if cancel(true) interrupts the sleep; the interruption
            // lands in the catch as an error.
            while (!isCancelled) {
                val statusCall = serverApi.status(StatusRequest(sid))
                val response = ApiRunner(statusCall, gson).execute() as StatusResponse
                result = response

                val isPaymentInProgress = response.payment.groupStatus == PaymentEntity.GroupStatus.PROSESSING
                val isWithRedirectInfo = isWasNeedTo3ds(response)
                val isHasPageUrl = isHasPageUrl(response)

                // When isBigcFlow is set, a processing payment that already carries a redirect URL
                // ends polling before any page is shown, and that response is returned to the
                // caller.
                if (isBigcFlow && isHasPageUrl && isPaymentInProgress)
                    break

                // The flag is reset whenever a response lacks a URL, so a URL that appears again
                // later is shown again, while consecutive responses with a URL show the page only
                // once.
                if (!isHasPageUrl) {
                    showLoadingScreen(false)
                    isWasShowConfirmPage = false
                } else if (!isWasShowConfirmPage) {
                    showPageUrl(response)
                    isWasShowConfirmPage = true
                }

                // For example, D3S with isWas3ds true and cascadingWithRedirect true keeps polling
                // only if isWasCascading is also true; any group other than PROSESSING or D3S
                // stops polling at once.
                if (!isWithRedirectInfo) {
                    break
                }

                EcmpUtils.log("CheckStatusTask continue: $counter")

                Thread.sleep(2000)
                counter++
            }

            TaskResponse.success(result)
        } catch (e: Exception) {
            TaskResponse.error<StatusResponse>(e)
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<StatusResponse>) {
        EcmpUtils.log("CheckStatusTask finish")

        if (taskResponse.exception == null) {
            callback.onSuccess(taskResponse.response)
        } else {
            callback.onError(taskResponse.exception)
        }
    }

    private fun isWasNeedTo3ds(response: StatusResponse): Boolean {
        val responseGroupStatus = response.payment.groupStatus
        val isWasPaymentInProgress = responseGroupStatus == PaymentEntity.GroupStatus.PROSESSING
        val cascadingWithRedirect = response.payment.cascadingWithRedirect

        return isWasPaymentInProgress ||
                (responseGroupStatus == PaymentEntity.GroupStatus.D3S && isWas3ds && !(cascadingWithRedirect && !isWasCascading))
    }

    private fun isHasPageUrl(response: StatusResponse): Boolean {
        val redirectInfo = response.payment.redirectInfoObject
        val url = redirectInfo?.url
        return redirectInfo != null && url != null && url.isNotEmpty()
    }

    /**
     * Both overloads are called when the redirect carries both bodyObj and bodyArray, and neither
     * is called when it carries no body.
     */
    private fun showPageUrl(response: StatusResponse) {
        val redirectInfo = response.payment.redirectInfoObject
        redirectInfo?.let {
            val bodyObj = redirectInfo.bodyObj
            if (bodyObj != null) {
                callback.showPage(redirectInfo.url, bodyObj, redirectInfo.method)
            }

            val bodyArray = redirectInfo.bodyArray
            if (bodyArray != null) {
                callback.showPage(redirectInfo.url, bodyArray, redirectInfo.method)
            }
        }
    }

    private fun showLoadingScreen(isShowMessageWaitProceed: Boolean) {
        if (isShowMessageWaitProceed) {
            callback.showLoadingScreen(TITLE_TEXT_PAYMENT_IS_PROGRESS)
        } else {
            callback.showLoadingScreen(TITLE_TEXT_PAYMENT_IS_PREPARING)
        }
    }

}
