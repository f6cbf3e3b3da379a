/*
 * Decodes a JSON object into an AircraftDimension. width, height and length are read as floats,
 * and all three must be present. AircraftClassWithImagesKodable calls this decoder for its
 * dimensions key.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.FloatKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object AircraftDimensionKodable : IKodable<AircraftDimension> {

    override fun readValue(reader: JsonReader): AircraftDimension {
        var width: Float? = null
        var height: Float? = null
        var length: Float? = null

        with(reader) {

            // Keys other than width, height and length are skipped so the reader stays aligned. If
            // a key repeats, its last value wins.
            iterateObject {
                when (it) {
                    "width" -> width = FloatKodable.readValueOrNull(reader)
                    "height" -> height = FloatKodable.readValueOrNull(reader)
                    "length" -> length = FloatKodable.readValueOrNull(reader)

                    else -> reader.skipValue()
                }
            }
        }

        //assert non-null
        propertyAssert(width, "width", "ru.obrorio.flighttaxi.services.network.models.res.AircraftDimension")
        // All three sizes are required. For example, an object like {"width":2.5,"height":1.8}
        // with no length fails here or at the !! below instead of producing a dimension.
        propertyAssert(height, "height", "ru.obrorio.flighttaxi.services.network.models.res.AircraftDimension")
        propertyAssert(length, "length", "ru.obrorio.flighttaxi.services.network.models.res.AircraftDimension")

        return AircraftDimension(
            width = width!!,
            height = height!!,
            length = length!!,
        )
    }
}
