/*
 * Decodes a paginated message response. The "data" array is read element by element with
 * MessageKodable, the "pagination" object is read with PaginationKodable, and any other keys are
 * skipped.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object MessagesWithPaginationKodable : IKodable<MessagesWithPagination> {
    override fun readValue(reader: JsonReader): MessagesWithPagination {
        var data: List<Message>? = null
        var pagination: Pagination? = null

        reader.iterateObject {
            when (it) {
                "data" -> data = MessageKodable.list.readValueOrNull(reader)
                "pagination" -> pagination = PaginationKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Neither key may be absent: propertyAssert checks each one, and the !! unwrapping below
        // would throw on a null.
        propertyAssert(data, "data", "ru.obrorio.flighttaxi.services.network.models.res.MessagesWithPagination")
        propertyAssert(pagination, "pagination", "ru.obrorio.flighttaxi.services.network.models.res.MessagesWithPagination")

        return MessagesWithPagination(data!!, pagination!!)
    }
}
