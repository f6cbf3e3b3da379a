/*
 * Lists the payment methods as constants, ending with an unknown entry.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class AvailablePaymentMethod {
    customCard, verifiedCard, google, account, crypto, swift, binance, wamoCard, stripeCard, stripeGooglePay, unknown
}
