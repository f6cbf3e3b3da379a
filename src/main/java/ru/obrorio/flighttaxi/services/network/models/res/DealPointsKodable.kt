/*
 * Builds a DealPoints from one JSON object, reading its title and image strings in any key order
 * and skipping every other key.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object DealPointsKodable : IKodable<DealPoints> {
    override fun readValue(reader: JsonReader): DealPoints {
        var title: String? = null
        var image: String? = null

        reader.iterateObject { key ->
            when (key) {
                "title" -> title = readValueOrNull(StringKodable, reader)
                "image" -> image = readValueOrNull(StringKodable, reader)
                else -> reader.skipValue()
            }
        }

        // Both fields are required. If either stays null, these checks and the !! below stop
        // construction. A repeated key keeps its last value.
        propertyAssert(title, "title", "ru.obrorio.flighttaxi.services.network.models.res.DealPoints")
        propertyAssert(image, "image", "ru.obrorio.flighttaxi.services.network.models.res.DealPoints")

        return DealPoints(title!!, image!!)
    }
}
