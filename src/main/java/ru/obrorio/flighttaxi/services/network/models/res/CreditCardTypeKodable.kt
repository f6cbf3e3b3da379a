package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

/**
 * Converts CreditCardType to and from JSON strings by exact constant name, such as "MasterCard".
 */
object CreditCardTypeKodable : IKodable<CreditCardType> {

    /**
     * Any string that isn't a constant name, including different case, makes valueOf throw
     * IllegalArgumentException.
     */
    override fun readValue(reader: JsonReader): CreditCardType = CreditCardType.valueOf(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: CreditCardType) {
        writer.writeString(instance.name)
    }
}
