package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.ECMPAdditionalField
import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.ClarificationTaskCallbacks
import com.weldaza.sdk.entities.card.SaleResponse
import com.google.gson.JsonObject

/**
 * Sends the answers to a clarification request: the session id and each field under its request
 * name.
 */
class ClarificationTask(
        private val fields: Array<out ECMPAdditionalField>,
        private val sid: String?,
        private val apiModule: ApiModule,
        private val callback: ClarificationTaskCallbacks
) : AsyncTask<Void, Void, TaskResponse<SaleResponse>>() {

    override fun doInBackground(vararg params: Void?): TaskResponse<SaleResponse> {
        EcmpUtils.log("ClarificationTask start")
        return try {
            val body = JsonObject()
            body.addProperty("sid", sid)
            for (field in fields) {
                body.addProperty(field.requestTitle, field.value)
            }
            val call = apiModule.serverApi.clarification(body)
            TaskResponse.success(ApiRunner(call, apiModule.gson).execute())
        } catch (e: Exception) {
            TaskResponse.error(e)
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<SaleResponse>) {
        EcmpUtils.log("ClarificationTask finish")
        if (taskResponse.exception == null) {
            callback.onSuccess()
        } else {
            callback.onError(taskResponse.exception)
        }
    }
}
