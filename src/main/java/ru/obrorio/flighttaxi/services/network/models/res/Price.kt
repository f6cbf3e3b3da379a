/*
 * Holds a whole-number price with its currency and renders it as text: the currency sign, a space,
 * then the amount with the digit grouping of the ru-RU number format.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.text.NumberFormat
import java.util.Locale

data class Price(
    val amount: Int,

    val currency: Currency,
) {
    companion object {
        /**
         * A shared zero price whose currency is EUR.
         */
        val ZERO = Price(0, Currency.EUR)
    }

    fun toCoastString(): String {
        val formatter = NumberFormat.getNumberInstance(Locale("ru", "RU"))
        return "${currency.sign} ${formatter.format(amount)}"
    }

    fun toCoastStringWithFirstCurrency(): String {
        val formatter = NumberFormat.getNumberInstance(Locale("ru", "RU"))
        return "${currency.sign} ${formatter.format(amount)}"
    }

    fun toCoastStringWithDiscount(coupon: Coupon): String {
        val formatter = NumberFormat.getNumberInstance(Locale("ru", "RU"))
        // Only the coupon's numeric amount is subtracted, and the sign shown is this price's
        // currency; for example, 1000 minus a coupon of 1500 prints the sign and -500.
        return "${currency.sign} ${formatter.format(amount - coupon.amount.amount)}"
    }
}
