/*
 * Describes a stored card as a PaymentMethod, deriving its type from cardType and its shown string
 * from the number.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.ui.customviews.PaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType

class Card(
    override val id: String,
    val number: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cardHolderName: String,
    val cardType: CreditCardType,
) : PaymentMethod {

    /**
     * Only Visa, MasterCard, Mir and Maestro have their own type; others become Undefined.
     */
    override val type: PaymentMethodType = when(cardType) {
        CreditCardType.Visa -> PaymentMethodType.VISA
        CreditCardType.MasterCard -> PaymentMethodType.MASTERCARD
        CreditCardType.Mir -> PaymentMethodType.MIR
        CreditCardType.Maestro -> PaymentMethodType.MAESTRO
        else -> PaymentMethodType.Undefined
    }
    /**
     * Last four characters, or the whole number if it is shorter.
     */
    override val specificString: String = number.takeLast(4)

    inner class Out {
        val id: String = this@Card.id
    }
}
