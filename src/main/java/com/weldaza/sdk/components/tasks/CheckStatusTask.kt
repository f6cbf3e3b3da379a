/*
 * Makes one status request for the session on a background thread and reports either the parsed
 * response or the failure to the callback on the main thread.
 */
package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.api.resolverkt.EcmpApiException
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.entities.status.StatusRequest
import com.weldaza.sdk.entities.status.StatusResponse

class CheckStatusTask(
        private val sid: String,
        private val apiModule: ApiModule,
        private val callback: CheckStatusSimpleCallback
) : AsyncTask<Void, Void, TaskResponse<StatusResponse>>() {

    override fun doInBackground(vararg params: Void?): TaskResponse<StatusResponse> {
        EcmpUtils.log("CheckStatusTask start")

        // Any exception, whether from the request or from the cast to StatusResponse, is caught
        // and returned as an error rather than thrown.
        return try {
            val serverApi = apiModule.serverApi
            val gson = apiModule.gson
            val statusCall = serverApi.status(StatusRequest(sid))
            val response = ApiRunner(statusCall, gson).execute() as StatusResponse

            TaskResponse.success(response)
        } catch (e: Exception) {
            TaskResponse.error<StatusResponse>(e)
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<StatusResponse>) {
        EcmpUtils.log("CheckStatusTask finish")

        // A null exception marks success, so the response is passed on unchanged.
        if (taskResponse.exception == null) {
            callback.onSuccess(taskResponse.response)
        } else {
            // A failure that is not an EcmpApiException (a network or parsing error) arrives as
            // null.
            callback.onError(taskResponse.exception as? EcmpApiException)
        }
    }
}
