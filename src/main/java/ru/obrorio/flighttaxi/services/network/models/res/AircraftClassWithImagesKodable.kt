/*
 * Decodes one JSON object into an AircraftClassWithImages. Each recognised key is read into a
 * nullable local, and unrecognised keys are skipped. Nested values are handed to other decoders:
 * AircraftDimensionKodable for dimensions, NameValueModelKodable.dictionary for the attribute map,
 * and StringKodable.list for the two string lists. After the loop, id, name, description and
 * dimensions must be present; the other six fields may stay null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object AircraftClassWithImagesKodable : IKodable<AircraftClassWithImages> {

    override fun readValue(reader: JsonReader): AircraftClassWithImages {
        // Every field starts as null and changes only when its key appears. If a key occurs twice,
        // the later value overwrites the earlier one.
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var attributesExtended: Map<String, NameValueModel>? = null
        var dimensions: AircraftDimension? = null
        var images: List<String>? = null
        var types: List<String>? = null
        var iconMin: String? = null
        var iconMax: String? = null
        var terms: String? = null

        with(reader) {

            // The block runs once per key, and it is the key name. Each branch must consume
            // exactly that key's value, so the reader ends up positioned at the next key.
            iterateObject {
                when (it) {
                    "id" -> id = StringKodable.readValueOrNull(reader)
                    "name" -> name = StringKodable.readValueOrNull(reader)
                    "description" -> description = StringKodable.readValueOrNull(reader)
                    "attributesExtended" -> attributesExtended = NameValueModelKodable.dictionary.readValueOrNull(reader)
                    "dimensions" -> dimensions = AircraftDimensionKodable.readValueOrNull(reader)
                    "images" -> images = StringKodable.list.readValueOrNull(reader)
                    "types" -> types = StringKodable.list.readValueOrNull(reader)
                    "iconMin" -> iconMin = StringKodable.readValueOrNull(reader)
                    "iconMax" -> iconMax = StringKodable.readValueOrNull(reader)
                    "terms" -> terms = StringKodable.readValueOrNull(reader)

                    else -> reader.skipValue()
                }
            }
        }

        //assert non-null
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages")
        // id, name, description and dimensions are checked here. If any of them is missing, the
        // read fails at this check or at the !! below and never returns a partial object.
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages")
        propertyAssert(description, "description", "ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages")
        propertyAssert(dimensions, "dimensions", "ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages")

        // Optional fields that were absent from the JSON are passed on as null.
        return AircraftClassWithImages(
            id = id!!,
            name = name!!,
            description = description!!,
            attributesExtended = attributesExtended,
            dimensions = dimensions!!,
            images = images,
            types = types,
            iconMin = iconMin,
            iconMax = iconMax,
            terms = terms,
        )
    }
}
