/*
 * Maps InvoiceStatus to and from a JSON string of its exact constant name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object InvoiceStatusKodable : IKodable<InvoiceStatus> {
    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for an unknown name such as
     * "paid".
     */
    override fun readValue(reader: JsonReader): InvoiceStatus =  InvoiceStatus.valueOf(reader.readString())
    override fun writeValue(writer: JsonWriter, instance: InvoiceStatus) {
        writer.writeString(instance.name)
    }
}
