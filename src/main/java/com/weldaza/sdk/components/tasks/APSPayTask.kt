package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.PayTaskCallbacks
import com.weldaza.sdk.entities.aps.APSBase
import com.weldaza.sdk.entities.aps.redirect.RedirectResponse

/**
 * Posts an alternative payment method's sale to the URL its entity carries; the outcome then comes
 * from status polling.
 */
class APSPayTask(
        private val entity: APSBase,
        private val apiModule: ApiModule,
        private val callback: PayTaskCallbacks
) : AsyncTask<Void, Void, TaskResponse<RedirectResponse>>() {

    override fun onPreExecute() {
        callback.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): TaskResponse<RedirectResponse> {
        EcmpUtils.log("APSPayTask start")
        return try {
            val call = apiModule.serverApi.APSSale(entity.url, entity)
            TaskResponse.success(ApiRunner(call, apiModule.gson).execute())
        } catch (e: Exception) {
            TaskResponse.error(e)
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<RedirectResponse>) {
        EcmpUtils.log("APSPayTask finish")
        if (taskResponse.exception == null) {
            callback.onSuccess(taskResponse.response)
        } else {
            callback.onError(taskResponse.exception)
        }
    }
}
