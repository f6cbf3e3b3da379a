/*
 * Serializes a profile name edit as a JSON object whose single property is written by NameKodable
 * from the Name that the request's Out wrapper builds.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import ru.obrorio.flighttaxi.services.network.models.res.NameKodable

object EditProfileNameRequestKodable : IKodable<EditProfileNameRequest> {
    // The request is sent wrapped as {"name": {...}}
    override fun writeValue(writer: JsonWriter, instance: EditProfileNameRequest) {
        // Out builds its Name from the current firstName and lastName, so each write reflects the
        // request's fields.
        with(instance.Out()) {
            writer.iterateObject(
                sequenceOf(
                    objectProperty("name", name) { NameKodable.writeValue(this, name) }
                )
            )
        }
    }
}
