/*
 * Decodes a Message from a JSON object by reading its fields in any order into nullable locals,
 * then building the Message once the object ends. Unknown keys are skipped, and all six fields
 * must be present before the Message is constructed.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.BooleanKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.services.network.DateKodableWithZone

object MessageKodable : IKodable<Message> {
    override fun readValue(reader: JsonReader): Message {
        var id: String? = null
        var title: String? = null
        var body: String? = null
        var data: Map<String, String>? = null
        var createdAt: Date? = null
        var read: Boolean? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last occurrence wins. The "data" field is read as a string-to-string dictionary, and
        // "createdAt" goes through the zone-aware date codec.
        reader.iterateObject {
            when (it) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "body" -> body = StringKodable.readValueOrNull(reader)
                "data" -> data = StringKodable.dictionary.readValueOrNull(reader)
                "createdAt" -> createdAt = DateKodableWithZone.readValueOrNull(reader)
                "read" -> read = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each of the six fields is passed to propertyAssert, with its name and the Message class
        // name, before the !! unwrapping in the constructor call below.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Message")
        propertyAssert(title, "title", "ru.obrorio.flighttaxi.services.network.models.res.Message")
        propertyAssert(body, "body", "ru.obrorio.flighttaxi.services.network.models.res.Message")
        propertyAssert(data, "data", "ru.obrorio.flighttaxi.services.network.models.res.Message")
        propertyAssert(createdAt, "createdAt", "ru.obrorio.flighttaxi.services.network.models.res.Message")
        propertyAssert(read, "read", "ru.obrorio.flighttaxi.services.network.models.res.Message")

        return Message(id = id!!, title = title!!, body = body!!, data = data!!, createdAt = createdAt!!, read = read!!)
    }
}
