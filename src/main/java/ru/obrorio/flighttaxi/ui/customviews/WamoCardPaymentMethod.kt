/*
 * A PaymentMethod whose defaults give the wamoCard type and an empty specificString.
 */
package ru.obrorio.flighttaxi.ui.customviews

class WamoCardPaymentMethod(
    override val id: String = "wamoCard",
    override val type: PaymentMethodType = PaymentMethodType.wamoCard,
    override val specificString: String = ""
): PaymentMethod
