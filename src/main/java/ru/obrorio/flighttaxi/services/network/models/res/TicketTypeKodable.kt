/*
 * Reads and writes TicketType as its constant name, turning unreadable input into Unknown.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object TicketTypeKodable : IKodable<TicketType> {
    override fun readValue(reader: JsonReader): TicketType {
        return try {
            val category = reader.readString()
            TicketType.valueOf(category)
        }catch (e: Exception) {
            TicketType.Unknown
        }

    }

    override fun writeValue(writer: JsonWriter, instance: TicketType) {
        // Unknown is written as "Unknown" and reads back unchanged.
        writer.writeString(instance.name)
    }
}
