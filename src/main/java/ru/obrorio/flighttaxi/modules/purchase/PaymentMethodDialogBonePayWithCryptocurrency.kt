/*
 * Fetches a CoinsPaid payment page for an invoice and presents it in a web view given the success
 * and failure URLs.
 */
package ru.obrorio.flighttaxi.modules.purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.call
import ru.obrorio.flighttaxi.core.webview.payment.PaymentWebViewBone
import ru.obrorio.flighttaxi.services.network.PayFromCoinsPaid
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

internal suspend fun PaymentMethodDialogBone.payWithCryptocurrencyRequest(invoice: Invoice) {
    // A failed call yields an empty map, so the lookups below return early.
    val info = PayFromCoinsPaid.call(invoice).getOrNull()?.value ?: mapOf()

    // All three keys are required; any missing one skips presenting the page.
    val paymentUrl = info["url"] ?: return
    val successUrl = info["url_success"] ?: return
    val failUrl = info["url_failed"] ?: return

    withContext(Dispatchers.Main) {
        present(
            PaymentWebViewBone(
                url = paymentUrl,
                successUrl = successUrl,
                errorUrl = failUrl
            ) {
                // The web view's completion lambda forwards to the dialog's callback.
                callback()
            }
        )
    }
}
