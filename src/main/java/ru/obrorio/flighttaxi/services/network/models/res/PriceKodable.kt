/*
 * Converts Price to and from JSON with the kodable library. readValue walks one JSON object, keeps
 * the "amount" and "currency" keys, skips any other key and builds a Price. writeValue emits both
 * properties. CurrencyKodable handles the nested currency in both directions.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object PriceKodable : IKodable<Price> {
    override fun readValue(reader: JsonReader): Price {
        var amount: Int? = null
var currency: Currency? = null
// Key order in the input does not matter, and if a key repeats, the last value read wins.
reader.iterateObject {
    when (it) {
        "amount" -> amount = IntKodable.readValueOrNull(reader)
        "currency" -> currency = CurrencyKodable.readValueOrNull(reader)
        else -> reader.skipValue()
    }
}
// Both fields are required, so each is passed to propertyAssert with its property and class name
// before the !! unwraps below.
propertyAssert(amount, "amount", "ru.obrorio.flighttaxi.services.network.models.res.Price")
propertyAssert(currency, "currency", "ru.obrorio.flighttaxi.services.network.models.res.Price")
        return Price(
            amount!!,
currency!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Price) {
        writer.iterateObject(sequenceOf(
        objectProperty("amount", instance.amount) { IntKodable.writeValue(this, instance.amount) },
        objectProperty("currency", instance.currency) { CurrencyKodable.writeValue(this, instance.currency) }
    ))
    }
}
