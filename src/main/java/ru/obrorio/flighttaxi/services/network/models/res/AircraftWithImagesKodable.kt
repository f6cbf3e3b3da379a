/*
 * Converts AircraftWithImages to and from JSON for the kodable library. readValue walks one JSON
 * object, stores each known key in a nullable local and skips any other key. It then passes the
 * required values to propertyAssert before building the model. writeValue emits the same JSON keys
 * through objectProperty entries. Several JSON keys differ from the property names: tail_number,
 * images_photo and images_layout.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable

object AircraftWithImagesKodable: IKodable<AircraftWithImages> {
    override fun readValue(reader: JsonReader): AircraftWithImages {
        // Every local starts as null, so a key missing from the JSON leaves its local null; only
        // id and attributesExtended may stay null in the result.
        var id: String? = null
        var tailNumber: String? = null
        var type: AircraftType? = null
        var attributes: Map<String,String>? = null
        var attributesExtended: Map<String, NameValueModel>? = null
        var photo: List<String>? = null
        var layout: List<String>? = null
        // Keys are handled in whatever order they arrive, and a repeated key overwrites the
        // earlier value. Each unknown key goes to skipValue, so its value is consumed before the
        // reader moves to the next key.
        reader.iterateObject {
            when (it) {
                "id" -> { id = StringKodable.readValueOrNull(reader) }
                "tail_number" -> { tailNumber = StringKodable.readValueOrNull(reader) }
                "type" -> { type = AircraftTypeKodable.readValueOrNull(reader) }
                "attributes" -> { attributes = StringKodable.dictionary.readValueOrNull(reader) }
                "attributesExtended" -> { attributesExtended = NameValueModelKodable.dictionary.readValueOrNull(reader) }
                "images_photo" -> { photo = StringKodable.list.readValueOrNull(reader) }
                "images_layout" -> { layout = StringKodable.list.readValueOrNull(reader) }
                else -> reader.skipValue()
            }
        }

        // Each required value is passed with its property name and the model's class name; id and
        // attributesExtended are not checked.
        propertyAssert(tailNumber,"tailNumber", "ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages")
        propertyAssert(type,"type", "ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages")
        propertyAssert(attributes,"attributes", "ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages")
        propertyAssert(photo,"photo", "ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages")
        propertyAssert(layout,"layout", "ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages")

        // The non-null assertions depend on the propertyAssert checks above, while id and
        // attributesExtended are passed on as nullable values.
        return AircraftWithImages(id, tailNumber!!, type!!, attributes!!, attributesExtended, photo!!, layout!!)
    }

    /**
     * The key names match those readValue accepts. The two nullable fields use writeValueOrNull,
     * and the required ones use writeValue.
     */
    override fun writeValue(writer: JsonWriter, instance: AircraftWithImages) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { StringKodable.writeValueOrNull(this, instance.id) },
                objectProperty("tail_number", instance.tailNumber) { StringKodable.writeValue(this, instance.tailNumber) },
                objectProperty("type", instance.type) { AircraftTypeKodable.writeValue(this, instance.type) },
                objectProperty("attributes", instance.attributes) { StringKodable.dictionary.writeValue(this, instance.attributes) },
                objectProperty("attributesExtended", instance.attributesExtended) { NameValueModelKodable.dictionary.writeValueOrNull(this, instance.attributesExtended) },
                objectProperty("images_photo", instance.photo) { StringKodable.list.writeValue(this, instance.photo) },
                objectProperty("images_layout", instance.layout) { StringKodable.list.writeValue(this, instance.layout) }
            )
        )
    }
}
