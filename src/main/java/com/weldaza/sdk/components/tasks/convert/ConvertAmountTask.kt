/*
 * Runs one currency conversion off the main thread and reports the outcome to a callback.
 * doInBackground takes the first request, builds the convertCurrency call from apiModule's
 * serverApi, runs it through ApiRunner with the module's Gson, and wraps the result or any caught
 * exception in a TaskResponse. onPostExecute then chooses between onError and onSuccess. With no
 * request passed, first() throws inside the try, so that case also ends in onError.
 */
package com.weldaza.sdk.components.tasks.convert

import android.os.AsyncTask

import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse

class ConvertAmountTask(
    val apiModule: ApiModule,
    val callback: ConvertAmountTaskCallback
) : AsyncTask<ConvertAmountRequest, Void, TaskResponse<ConvertAmountResponse>>() {

    override fun doInBackground(vararg convertAmountRequest: ConvertAmountRequest): TaskResponse<ConvertAmountResponse> {
        try {
            EcmpUtils.log("ConvertAmountTask start")
            val call = apiModule.serverApi.convertCurrency(convertAmountRequest.first())
            return TaskResponse.success(ApiRunner<ConvertAmountResponse>(call, apiModule.gson).execute())
        } catch (e: Exception) {
            return TaskResponse.error(e)
        }
    }

    override fun onPostExecute(result: TaskResponse<ConvertAmountResponse>?) {
        EcmpUtils.log("ConvertAmountTask finish")
        if (result?.exception != null) {
            callback.onError()
        } else {
            // A null result, response or amount calls neither callback, so the caller hears
            // nothing back.
            result?.response?.amount?.let {
                callback.onSuccess(it.toDouble())
            }
        }
    }
}
