/*
 * Reads one JSON object into an AircraftTypeWithImages in a single pass over its properties. Each
 * known key is stored in a nullable local, and any other key is skipped. Once the object is
 * consumed, the five fields the constructor needs are checked with propertyAssert. The result is
 * then built, with attributesExtended, images and type allowed to stay null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

object AircraftTypeWithImagesKodable : IKodable<AircraftTypeWithImages> {

    override fun readValue(reader: JsonReader): AircraftTypeWithImages {
        // Each local stays null until its key is seen; if a key repeats, the later assignment
        // overwrites the earlier one.
        var id: String? = null
        var name: String? = null
        var capacity: String? = null
        var maxCapacity: Int? = null
        var attributesExtended: Map<String, NameValueModel>? = null
        var attributes: Map<String, String>? = null
        var images: List<String>? = null
        var type: AircraftType? = null

        reader.iterateObject { property ->
            when (property) {
                "id" -> id = readValueOrNull(StringKodable, reader = reader)
                "name" -> name = readValueOrNull(StringKodable, reader = reader)
                "capacity" -> capacity = readValueOrNull(StringKodable, reader = reader)
                "maxCapacity" -> maxCapacity = readValueOrNull(IntKodable, reader = reader)
                "attributesExtended" -> attributesExtended = readValueOrNull(NameValueModelKodable.dictionary, reader = reader)
                "attributes" -> attributes = readValueOrNull(StringKodable.dictionary, reader = reader)
                "images" -> images = readValueOrNull(StringKodable.list, reader = reader)
                "type" -> type = readValueOrNull(AircraftTypeKodable, reader = reader)
                else -> {
                    // Skipping the unknown value moves the reader past it, so the next iteration
                    // starts at the next property name rather than inside this value.
                    reader.skipValue()
                }
            }
        }

        // Only the fields later passed with !! are checked here. Each call gets the value, its
        // JSON key and the qualified class name.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages")
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages")
        propertyAssert(capacity, "capacity", "ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages")
        propertyAssert(maxCapacity, "maxCapacity", "ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages")
        propertyAssert(attributes, "attributes", "ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages")

        // The !! operators depend on the propertyAssert calls above. The optional fields are
        // passed through unchanged, possibly null.
        return AircraftTypeWithImages(
            id = id!!,
            name = name!!,
            capacity = capacity!!,
            maxCapacity = maxCapacity!!,
            attributesExtended = attributesExtended,
            attributes = attributes!!,
            images = images,
            type = type
        )
    }
}
