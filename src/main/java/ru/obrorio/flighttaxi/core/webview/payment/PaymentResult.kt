/*
 * Two possible outcomes that a payment web flow reports to its caller.
 */
package ru.obrorio.flighttaxi.core.webview.payment

sealed interface PaymentResult {
    object PaymentSuccess : PaymentResult
    object PaymentFailure : PaymentResult
}
