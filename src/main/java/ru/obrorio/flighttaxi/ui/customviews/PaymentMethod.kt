/*
 * Payment method contract: a type, an id and one type-specific display string.
 */
package ru.obrorio.flighttaxi.ui.customviews

interface PaymentMethod {
    val type: PaymentMethodType
    val id: String
    val specificString: String
}
