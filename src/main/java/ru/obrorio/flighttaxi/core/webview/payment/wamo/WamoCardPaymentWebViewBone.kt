package ru.obrorio.flighttaxi.core.webview.payment.wamo

import ru.obrorio.flighttaxi.core.webview.payment.PaymentResult
import ru.obrorio.flighttaxi.core.webview.payment.PaymentWebViewBone

/**
 * Bone for WAMO.Card payment WebView.
 *
 *
 * @property url URL loaded in the payment WebView.
 * @property successUrl URL that marks a successful payment.
 * @property errorUrl URL that marks a failed payment.
 * @property callback Receives the payment result.
 */
class WamoCardPaymentWebViewBone(url: String, successUrl: String, errorUrl: String, callback: (PaymentResult) -> Unit) :
    PaymentWebViewBone(url, successUrl, errorUrl, callback = callback) {

    /**
     * Supplies the fragment that displays this bone; the factory creates a new fragment on each
     * call, so no instance is shared between shows.
     */
    override val seed: () -> WamoCardPaymentWebViewFragment = { WamoCardPaymentWebViewFragment() }
}
