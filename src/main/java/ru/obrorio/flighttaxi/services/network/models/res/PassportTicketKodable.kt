/*
 * Builds a PassportTicket from a JSON object. Each known key is read into a nullable local and
 * unknown keys are skipped. Afterwards id, order_id, order_leg_id, type and status are checked
 * with propertyAssert and unwrapped, while files stays null when absent. Only reading is defined
 * in this object.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.utils.propertyAssert

object PassportTicketKodable : IKodable<PassportTicket> {

    override fun readValue(reader: JsonReader): PassportTicket {

        var id: String? = null
        var orderId: String? = null
        var orderLegId: String? = null
        var type: TicketType? = null
        var files: List<DocumentFile>? = null
        var status: TicketStatus? = null

        reader.iterateObject {
            when (it) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                "order_id" -> orderId = StringKodable.readValueOrNull(reader)
                "order_leg_id" -> orderLegId = StringKodable.readValueOrNull(reader)
                "type" -> type = TicketTypeKodable.readValueOrNull(reader)
                "files" -> files = DocumentFileKodable.list.readValueOrNull(reader)
                "status" -> status = TicketStatusKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each check passes the property name and the class name for a required field, ahead of
        // the !! unwraps in the constructor call.
        id.propertyAssert("id", "ru.obrorio.flighttaxi.services.network.models.res.PassportTicket")
        orderId.propertyAssert("orderId", "ru.obrorio.flighttaxi.services.network.models.res.PassportTicket")
        orderLegId.propertyAssert("orderLegId", "ru.obrorio.flighttaxi.services.network.models.res.PassportTicket")
        type.propertyAssert("type", "ru.obrorio.flighttaxi.services.network.models.res.PassportTicket")
        status.propertyAssert("status", "ru.obrorio.flighttaxi.services.network.models.res.PassportTicket")

        return PassportTicket(
            id = id!!,
            orderId = orderId!!,
            orderLegId = orderLegId!!,
            type = type!!,
            status = status!!,
            files = files
        )
    }
}
