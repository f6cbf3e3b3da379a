/*
 * Parses a Pagination by collecting four snake_case integer keys into nullable locals and skipping
 * unknown keys. It then checks that each field was set before building the object.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object PaginationKodable : IKodable<Pagination> {
    override fun readValue(reader: JsonReader): Pagination {

        // Each local stays null until its key is read, and a JSON null leaves it null as well.
        var totalCount: Int? = null
        var pageCount: Int? = null
        var currentPage: Int? = null
        var perPage: Int? = null

        reader.iterateObject { key ->
            when (key) {
                "total_count" -> totalCount = IntKodable.readValueOrNull(reader)
                "page_count" -> pageCount = IntKodable.readValueOrNull(reader)
                "current_page" -> currentPage = IntKodable.readValueOrNull(reader)
                "per_page" -> perPage = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // The checks run in field order, each naming the property and the Pagination class. If a
        // null still gets past them, the !! below throws NullPointerException.
        propertyAssert(totalCount, "totalCount", "ru.obrorio.flighttaxi.services.network.models.res.Pagination")
        propertyAssert(pageCount, "pageCount", "ru.obrorio.flighttaxi.services.network.models.res.Pagination")
        propertyAssert(currentPage, "currentPage", "ru.obrorio.flighttaxi.services.network.models.res.Pagination")
        propertyAssert(perPage, "perPage", "ru.obrorio.flighttaxi.services.network.models.res.Pagination")
        return Pagination(
            totalCount!!,
            pageCount!!,
            currentPage!!,
            perPage!!
        )
    }
}
