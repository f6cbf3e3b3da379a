/*
 * A PaymentMethod whose defaults give the stripeCard type and an empty specificString.
 */
package ru.obrorio.flighttaxi.ui.customviews

class StripeCardPaymentMethod(
    override val id: String = "stripeCard", override val type: PaymentMethodType = PaymentMethodType.stripeCard, override val specificString: String = ""
): PaymentMethod
