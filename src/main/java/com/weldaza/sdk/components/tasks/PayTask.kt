package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.ECMPRecurrentInfo
import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.PayTaskCallbacks
import com.weldaza.sdk.entities.card.CardEntityBase
import com.weldaza.sdk.entities.card.CardSavedEntity
import com.weldaza.sdk.entities.card.CardTokenEntity
import com.weldaza.sdk.entities.card.SaleRequest
import com.weldaza.sdk.entities.card.SaleResponse
import com.weldaza.sdk.entities.customer.CustomerEntity

/**
 * Sends a card payment. The endpoint follows the card kind (new, saved or token) and the action;
 * a saved or token card is authorised on Auth and sold otherwise.
 */
class PayTask(
        private val card: CardEntityBase,
        private val recurrent: ECMPRecurrentInfo?,
        private val customer: CustomerEntity,
        private val sid: String?,
        private val paymentId: String?,
        private val receiptData: String?,
        private val action: ECMPPaymentInfo.ActionType,
        private val apiModule: ApiModule,
        private val callback: PayTaskCallbacks
) : AsyncTask<Void, Void, TaskResponse<SaleResponse>>() {

    override fun onPreExecute() {
        callback.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): TaskResponse<SaleResponse> {
        EcmpUtils.log("PayTask start")
        return try {
            val serverApi = apiModule.serverApi
            val request = SaleRequest(card, customer, sid, paymentId, recurrent, receiptData)
            val isAuth = action == ECMPPaymentInfo.ActionType.Auth
            val call = when (card) {
                is CardSavedEntity -> if (isAuth) serverApi.cardAuthSaved(request) else serverApi.cardSaleSaved(request)
                is CardTokenEntity -> if (isAuth) serverApi.cardAuthToken(request) else serverApi.cardSaleToken(request)
                else -> when (action) {
                    ECMPPaymentInfo.ActionType.Auth -> serverApi.cardAuth(request)
                    ECMPPaymentInfo.ActionType.Verify -> serverApi.cardVerify(request)
                    ECMPPaymentInfo.ActionType.Tokenize -> serverApi.cardTokenize(request)
                    else -> serverApi.cardSale(request)
                }
            }
            TaskResponse.success(ApiRunner(call, apiModule.gson).execute())
        } catch (e: Exception) {
            TaskResponse.error(e)
        }
    }

    override fun onPostExecute(taskResponse: TaskResponse<SaleResponse>) {
        EcmpUtils.log("PayTask finish")
        if (taskResponse.exception == null) {
            callback.onSuccess(taskResponse.response)
        } else {
            callback.onError(taskResponse.exception)
        }
    }
}
