/*
 * Runs a Google Pay sale and a final payment status check as background tasks, and passes each
 * result to optional lambda properties. sale() and startCheckStatus() each replace their task with
 * a fresh one, set this object as its callback and start it. stopNetwork() cancels either task
 * that is still pending or running. A result that arrives while its lambda is null is dropped.
 */
package com.weldaza.sdk.service

import android.os.AsyncTask

import com.weldaza.sdk.api.ApiModule
import com.weldaza.sdk.api.resolverkt.EcmpApiException
import com.weldaza.sdk.api.tasks.PaymentCallback
import com.weldaza.sdk.api.tasks.SaleTask
import com.weldaza.sdk.components.tasks.CheckStatusSimpleCallback
import com.weldaza.sdk.components.tasks.FinalStatusPaymentTask
import com.weldaza.sdk.entities.status.StatusResponse

class GooglePayProvider(private val apiModule: ApiModule) : PaymentCallback<GPResponse>, CheckStatusSimpleCallback {

    /**
     * Built up front so stopNetwork() can read a status even before sale() is called.
     */
    private var gpPaymentTask = SaleTask<GPResponse>(apiModule)
    private var gpStatusTask: FinalStatusPaymentTask = FinalStatusPaymentTask(apiModule)

    fun sale(request: GPRequest) {
        // A new task is needed per call because an AsyncTask instance can be executed only once.
        gpPaymentTask = SaleTask(apiModule)
        gpPaymentTask.callbacks = this
        gpPaymentTask.setupPaymentObject(request)
        gpPaymentTask.execute()
    }

    fun startCheckStatus(sid: String) {
        gpStatusTask = FinalStatusPaymentTask(apiModule)
        gpStatusTask.callback = this
        gpStatusTask.execute(sid)
    }

    var onSuccessPayment: ((response: GPResponse) -> Unit)? = null
    var onErrorPayment: ((error: Exception) -> Unit)? = null

    var onSuccessStatusResponse: ((response: StatusResponse?) -> Unit)? = null
    var onErrorStatusResponse: ((exception: EcmpApiException?) -> Unit)? = null

    fun stopNetwork() {
        if (gpPaymentTask.status == AsyncTask.Status.RUNNING
                || gpPaymentTask.status == AsyncTask.Status.PENDING) {
            // Passing false lets an already running background job finish rather than interrupting
            // its thread.
            gpPaymentTask.cancel(false)
        }

        if (gpStatusTask.status == AsyncTask.Status.RUNNING
                || gpStatusTask.status == AsyncTask.Status.PENDING) {
            gpStatusTask.cancel(false)
        }
    }

    override fun onSuccess(response: GPResponse) {
        onSuccessPayment?.invoke(response)
    }

    override fun onError(error: Exception) {
        onErrorPayment?.invoke(error)
    }

    override fun onSuccess(response: StatusResponse) {
        onSuccessStatusResponse?.invoke(response)
    }

    override fun onError(e: EcmpApiException?) {
        onErrorStatusResponse?.invoke(e)
    }

    init {
        gpPaymentTask.callbacks = this
        gpStatusTask.callback = this
    }
}
