/*
 * Writes UserContacts as a JSON object with the single key contacts, whose list value is written
 * by ContactKodable's list coder.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

// Write-only coder: the contacts are serialized through their Out view
object UserContactsKodable : IKodable<UserContacts> {
    override fun writeValue(writer: JsonWriter, instance: UserContacts) {
        with(instance.Out()) {
            val properties = sequenceOf(
                objectProperty("contacts", contacts) { ContactKodable.list.writeValue(this, contacts) }
            )
            writer.iterateObject(properties)
        }
    }
}
