/*
 * Sends a Google Pay sale request off the main thread with AsyncTask, using the ApiModule's Gson
 * and server API. setupPaymentObject must be called before execute; otherwise the task ends with
 * an error response instead of making a call. doInBackground wraps every outcome in a
 * TaskResponse, and onPostExecute, on the main thread, routes it to onSuccess or onError.
 */
package com.weldaza.sdk.api.tasks

import android.os.AsyncTask
import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.entities.aps.APSBase
import com.weldaza.sdk.service.GPResponse

class SaleTask<T>(private val apiModule: ApiModule) : AsyncTask<Void, Void, TaskResponse<T>>() {
    /**
     * Request body, and also the source of the target URL.
     */
    private var apsBase: APSBase? = null

    /**
     * Optional listener; if it is null when the task finishes, the result is dropped.
     */
    var callbacks: PaymentCallback<T>? = null

    fun setupPaymentObject(apsBase: APSBase) {
        this.apsBase = apsBase
    }

    /**
     * Any exception, including the missing-call and missing-response cases, becomes
     * TaskResponse.error, so nothing is thrown to AsyncTask.
     */
    override fun doInBackground(vararg p0: Void): TaskResponse<T> {
        return try {
            EcmpUtils.log("SaleTask start")
            if (apsBase == null) {
                return TaskResponse.error(NullPointerException("Payment object is null. Pls setup payment object before execute task"))
            }
            val gson = apiModule.gson
            val serverApi = apiModule.serverApi
            // The endpoint URL is taken from the payment object itself, and the same object is
            // sent as the request body.
            val call = serverApi.saleGooglePay(apsBase?.url, apsBase)
                ?: throw NullPointerException("Unknown payment method redirect")
            val response = ApiRunner(call, gson).execute() as GPResponse?
            if (response == null) {
                TaskResponse.error(NullPointerException("Undefined error"))
            } else {
                TaskResponse.success(response as T)
            }
        } catch (e: Exception) {
            TaskResponse.error(e )
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<T>) {
        EcmpUtils.log("SaleTask finish")

        // A null exception is treated as success, so the response may be passed on as is.
        if (taskResponse.exception == null) {
            callbacks?.onSuccess(taskResponse.response as T)
        } else {
            callbacks?.onError(taskResponse.exception as Exception)
        }
    }
}
