package com.weldaza.sdk.components.tasks

import android.os.AsyncTask

import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.ApiRunner
import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.TaskResponse
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.SignatureValidationTaskCallbacks
import com.weldaza.sdk.entities.init.InitRequest
import com.weldaza.sdk.entities.init.InitResponse
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper
import com.weldaza.sdk.threeDSecure.mapper.ThreeDSecureInfoToRequestObjectMapper
import com.google.gson.JsonObject
import java.io.IOException

/**
 * Opens the payment session: posts the signed payment info to init and hands back the session id,
 * saved accounts, payment methods, logos, any existing payment and the texts.
 */
class SignatureValidationTask(
        private val paymentInfo: ECMPPaymentInfo,
        private val apiModule: ApiModule,
        private val callback: SignatureValidationTaskCallbacks
) : AsyncTask<Void, Void, TaskResponse<InitResponse>>() {

    private var paymentMethods: List<SDKSupportedPaymentMethod> = ArrayList()

    override fun doInBackground(vararg params: Void?): TaskResponse<InitResponse> {
        EcmpUtils.log("SignatureValidationTask start")
        return try {
            val secureInfo = ThreeDSecureInfoToRequestObjectMapper().map(paymentInfo.ecmpThreeDSecureInfo)
            val call = apiModule.serverApi.init(InitRequest.fromPaymentData(paymentInfo, secureInfo))
            val response = ApiRunner(call, apiModule.gson).execute()
            paymentMethods = SDKSupportedPaymentMethodHelper.getPaymentMethods(response.paymentMethods ?: JsonObject())
            TaskResponse.success(response)
        } catch (e: Exception) {
            TaskResponse.error(e)
        }
    }

    /**
     * A network failure may be tried again; a refusal by the server may not.
     */
    override fun onPostExecute(taskResponse: TaskResponse<InitResponse>) {
        EcmpUtils.log("SignatureValidationTask finish")
        val response = taskResponse.response
        if (taskResponse.exception == null && response != null) {
            callback.onSuccess(
                    response.sid,
                    response.savedAccounts?.toMutableList() ?: ArrayList(),
                    paymentMethods,
                    response.supportedCardTypes,
                    response.secureLogo,
                    response.payment,
                    response.translations
            )
        } else {
            callback.onError(taskResponse.exception, taskResponse.exception is IOException)
        }
    }
}
