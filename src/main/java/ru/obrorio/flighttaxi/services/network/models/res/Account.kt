/*
 * Describes an account usable as a payment method, with an id, a payment type and a balance whose
 * coast-string form serves as its display text.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.UUID

import ru.obrorio.flighttaxi.ui.customviews.PaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType

class Account(

    override val id: String,

    override val type: PaymentMethodType,

    val balance: Price,
): PaymentMethod {
    override val specificString: String = balance.toCoastString()

    /**
     * Exposes only the id, so AccountKodable writes nothing else from an account.
     */
    inner class Out {
        val id = this@Account.id
    }

    companion object {
        val mock: Account = Account(
            UUID.randomUUID().toString(),
            PaymentMethodType.Personal,
            Price(
                5000, Currency.EUR
            )
        )
    }
}
