/*
 * A PaymentMethod whose defaults give the swift type and an empty specificString.
 */
package ru.obrorio.flighttaxi.ui.customviews

class SwiftPaymentMethod(
    override val id: String = "Swift",
    override val type: PaymentMethodType = PaymentMethodType.swift,
    override val specificString: String = ""
): PaymentMethod
