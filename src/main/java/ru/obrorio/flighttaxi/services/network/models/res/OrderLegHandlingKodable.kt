/*
 * Parses an OrderLegHandling from a JSON object, reading only "url" and skipping every other
 * value.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull

object OrderLegHandlingKodable : IKodable<OrderLegHandling> {
    override fun readValue(reader: JsonReader): OrderLegHandling {

        // A missing or null "url" leaves this null, and no assertion follows, so construction
        // still succeeds.
        var url: String? = null

        reader.iterateObject { key ->
            when (key) {
                "url" -> url = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        return OrderLegHandling(
            url
        )
    }
}
