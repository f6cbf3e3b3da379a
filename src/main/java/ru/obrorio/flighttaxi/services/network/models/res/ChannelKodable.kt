/*
 * Converts Channel to and from JSON in two different shapes: readValue expects a flat object with
 * required id and name keys and skips any others, while writeValue emits only a channel key whose
 * value IdRequestKodable writes from the channel id.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.services.network.models.req.IdRequestKodable

object ChannelKodable : IKodable<Channel> {

    override fun readValue(reader: JsonReader): Channel = with (reader) {
        var id: String? = null
        var name: String? = null

        iterateObject {
            when (it) {
                Keys.id -> id = StringKodable.readValueOrNull(reader)
                Keys.name -> name = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Channel")
        // For example {"id":"7","name":"News"} yields Channel("7", "News"), while an object
        // lacking name reaches propertyAssert with a null.
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.Channel")

        Channel(
            id!!,
            name!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Channel): Unit = with (writer) {
        val data = instance.Out()

        // Writing Channel("7", "News") produces a channel key holding IdRequest("7"); the name is
        // dropped, and readValue would skip that key.
        iterateObject(
            sequenceOf(
                objectProperty(Keys.channel, data.channel) { IdRequestKodable.writeValue(this, data.channel) }
            )
        )
    }

    private object Keys {
        const val id = "id"
        const val name = "name"
        const val channel = "channel"
    }
}
