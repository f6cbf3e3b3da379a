/*
 * Holds the payment method response: the main url, the success and failure urls read from
 * url_success and url_failed, and an optional string map extra.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.annotations.KodableKey
import pro.sollarex.kodable.core.annotations.KodableWithMap

@KodableWithMap
class PaymentMethodResponse(
    val url: String,
    @KodableKey("url_success") val successUrl: String,
    @KodableKey("url_failed") val failedUrl: String,
    val extra: Map<String, String>?
)
