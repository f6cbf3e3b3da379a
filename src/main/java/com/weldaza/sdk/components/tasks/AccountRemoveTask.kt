package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.AccountRemoveTaskCallbacks
import com.weldaza.sdk.entities.customer.AccountRemoveRequest
import com.weldaza.sdk.entities.customer.AccountRemoveResponse

/**
 * Deletes a saved account of the customer.
 */
class AccountRemoveTask(
        private val savedAccountId: String?,
        private val sid: String?,
        private val apiModule: ApiModule,
        private val callback: AccountRemoveTaskCallbacks
) : AsyncTask<Void, Void, TaskResponse<AccountRemoveResponse>>() {

    override fun doInBackground(vararg params: Void?): TaskResponse<AccountRemoveResponse> {
        EcmpUtils.log("AccountRemoveTask start")
        return try {
            val call = apiModule.serverApi.accountRemove(AccountRemoveRequest(savedAccountId, sid))
            TaskResponse.success(ApiRunner(call, apiModule.gson).execute())
        } catch (e: Exception) {
            TaskResponse.error(e)
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<AccountRemoveResponse>) {
        EcmpUtils.log("AccountRemoveTask finish")
        if (taskResponse.exception == null) {
            callback.onSuccessRemove(taskResponse.response?.status)
        } else {
            callback.onError(taskResponse.exception)
        }
    }
}
