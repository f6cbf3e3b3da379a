/*
 * Maps InvoiceType to and from a JSON string of its exact constant name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object InvoiceTypeKodable : IKodable<InvoiceType> {
    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for an unknown name such as
     * "primary".
     */
    override fun readValue(reader: JsonReader): InvoiceType =  InvoiceType.valueOf(reader.readString())
    override fun writeValue(writer: JsonWriter, instance: InvoiceType) {
        writer.writeString(instance.name)
    }
}
