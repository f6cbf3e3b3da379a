/*
 * Starts Stripe Google Pay for an intent key; nothing happens without a launcher.
 */
package ru.obrorio.flighttaxi.modules.purchase

internal fun PaymentMethodDialogBone.payWithStripeGooglePay(intentKey: String) {
    getGpayLauncher()?.presentForPaymentIntent(intentKey, "Label")
}
