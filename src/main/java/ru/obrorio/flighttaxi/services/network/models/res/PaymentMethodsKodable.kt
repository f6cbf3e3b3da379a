/*
 * Parses PaymentMethods from JSON by reading the methods field and skipping every other key. It
 * requires methods to be present before building the model.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object PaymentMethodsKodable : IKodable<PaymentMethods> {
    override fun readValue(reader: JsonReader): PaymentMethods {
        var _methods: List<AvailablePaymentMethod>? = null

        // If methods appears more than once, the last value read wins.
        reader.iterateObject { fieldName ->

            when (fieldName) {
                "methods" -> _methods = readValueOrNull(DateKodable.list, reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(
            _methods,
            "methods",
            "ru.obrorio.flighttaxi.services.network.models.res.PaymentMethods"
        )


        return PaymentMethods(_methods!!)
    }

}
