/*
 * Maps TicketStatus to and from a JSON string holding the constant's exact name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object TicketStatusKodable : IKodable<TicketStatus> {
    override fun readValue(reader: JsonReader): TicketStatus {
        val category = reader.readString()
        // valueOf is case-sensitive and throws IllegalArgumentException for unmatched text such as
        // "Closed".
        return TicketStatus.valueOf(category)
    }

    override fun writeValue(writer: JsonWriter, instance: TicketStatus) {
        writer.writeString(instance.name)
    }
}
