package ru.obrorio.flighttaxi.core.activitycontracts

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.weldaza.sdk.ECMPActivity

import ru.obrorio.flighttaxi.services.network.models.res.Invoice

class PaymentSdkIntentContract : ActivityResultContract<PaymentSdkInfo, PaymentSdkResult>() {

    // Kept from createIntent until the result arrives, then handed over once
    private var invoice: Invoice? = null

    /**
     * Invoice is stashed here because the SDK result intent does not return it.
     */
    override fun createIntent(context: Context, input: PaymentSdkInfo): Intent {
        invoice = input.invoice
        return ECMPActivity.buildIntent(context, input.info, System.getProperty(GATEWAY_URL_PROPERTY), System.getProperty(GATEWAY_SOCKET_PROPERTY))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentSdkResult {
        // Result code passes through unchanged; the intent is ignored.
        val result = PaymentSdkResult(resultCode, invoice)
        // Cleared so a later result cannot carry this invoice again.
        invoice = null
        return result
    }

    companion object {
        /**
         * The payment gateway's API and socket addresses, when set (a gateway stand-in on this
         * machine); unset, the SDK uses its production addresses.
         */
        const val GATEWAY_URL_PROPERTY = "weldaza.gateway.url"
        const val GATEWAY_SOCKET_PROPERTY = "weldaza.gateway.socket"
    }
}
