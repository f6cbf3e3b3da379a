/*
 * Polls status every 2 seconds for a session passed as the execute argument, and reports the last
 * response or the failure to the callback on the main thread. The callback is a mutable field, so
 * it has to be set before the task finishes; while it is null, the outcome is dropped.
 */
package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.api.resolverkt.EcmpApiException
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.entities.status.PaymentEntity
import com.weldaza.sdk.entities.status.StatusRequest
import com.weldaza.sdk.entities.status.StatusResponse

/**
 * Polls status until the payment reaches DECLINE, SUCCESS or TRY_AGAIN. A final status,
 * cancellation of the task or an exception ends the loop.
 */
class FinalStatusPaymentTask(
        private val apiModule: ApiModule
) : AsyncTask<String, Void, TaskResponse<StatusResponse>>() {
    private var sid: String? = null
    internal var callback: CheckStatusSimpleCallback? = null

    override fun doInBackground(vararg params: String?): TaskResponse<StatusResponse> {
        EcmpUtils.log("CheckStatusTask start")
        return try {
            var result: StatusResponse? = null
            params.first().isNullOrBlank()
            // Calling execute with no arguments makes first() throw, and that is caught and
            // reported as an error; a null first argument is passed into the request unchanged.
            sid = params.first()

            val serverApi = apiModule.serverApi
            val gson = apiModule.gson

            var isContinue = true
            while (isContinue && !isCancelled) {

                val statusCall = serverApi.status(StatusRequest(sid))
                val response = ApiRunner(statusCall, gson).execute() as StatusResponse
                result = response

                val responseGroupStatus = response.payment.groupStatus

                if (responseGroupStatus == PaymentEntity.GroupStatus.DECLINE ||
                        responseGroupStatus == PaymentEntity.GroupStatus.SUCCESS ||
                        responseGroupStatus == PaymentEntity.GroupStatus.TRY_AGAIN) {
                    isContinue = false
                }

                // The pause follows every poll, including the one that reached a final status, so
                // the result reaches the callback about 2 seconds after that status arrives.
                Thread.sleep(2000)
            }

            TaskResponse.success(result)
        } catch (e: Exception) {
            TaskResponse.error<StatusResponse>(e)
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<StatusResponse>) {
        EcmpUtils.log("CheckStatusTask finish")
        if (taskResponse.exception == null) {
            callback?.onSuccess(taskResponse.response)
        } else {
            // A non-EcmpApiException failure (a network or parsing error) arrives as null.
            callback?.onError(taskResponse.exception as? EcmpApiException)
        }
    }
}
