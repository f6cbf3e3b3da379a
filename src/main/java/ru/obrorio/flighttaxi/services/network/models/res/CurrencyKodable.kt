package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

/**
 * Reads and writes Currency by constant name, such as "EUR", never by sign.
 */
object CurrencyKodable : IKodable<Currency> {

    /**
     * An unknown name makes valueOf throw IllegalArgumentException.
     */
    override fun readValue(reader: JsonReader): Currency = Currency.valueOf(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: Currency) {
        writer.writeString(instance.name)
    }
}
