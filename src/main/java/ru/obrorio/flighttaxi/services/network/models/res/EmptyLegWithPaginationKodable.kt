/*
 * Reads an EmptyLegWithPagination from a JSON object. Its "data" array holds HotOffers and its
 * "pagination" object is parsed by PaginationKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

/**
 * Parsable object map:
 * <pre>
 *  ┏ EmptyLegWithPagination object {}
 *  ┣━━ pagination property Pagination
 *  ┗━━ data property HotOffer array {}
 * </pre>
 */
internal object EmptyLegWithPaginationKodable : IKodable<EmptyLegWithPagination> {

    /**
     * Both keys are required: an absent or null value makes the matching !! below throw. Any other
     * key is skipped, and a repeated key keeps its last value.
     */
    override fun readValue(reader: JsonReader): EmptyLegWithPagination {

        var pPagination: Pagination? = null
        var pData: List<HotOffer>? = null

        reader.iterateObject { label ->
            when (label) {
                "pagination" -> pPagination = PaginationKodable.readValueOrNull(reader)
                "data" -> pData = HotOfferKodable.list.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        propertyAssert(pData, "data", "ru.obrorio.flighttaxi.services.network.models.res.EmptyLegWithPagination")
        propertyAssert(pPagination, "pagination", "ru.obrorio.flighttaxi.services.network.models.res.EmptyLegWithPagination")

        val lPagination: Pagination = pPagination!!
        val lData: List<HotOffer> = pData!!

        // Named arguments let the constructor's parameter order differ from the order in which
        // fields were read.
        return EmptyLegWithPagination(
            pagination = lPagination,
            data = lData
        )
    }
}
