/*
 * Converts SuggestFilter to and from a JSON object whose only key is aircraft_type. Reading walks
 * the object's keys and fills a local variable, then builds the instance. Writing emits that one
 * property through objectProperty.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull

object SuggestFilterKodable: IKodable<SuggestFilter> {
    override fun readValue(reader: JsonReader): SuggestFilter {
        var aircraftType: String? = null

        // Other keys are skipped so the reader moves on to the next key. A repeated aircraft_type
        // overwrites the earlier value, and a missing one leaves null.
        reader.iterateObject {
            when (it as String) {
                "aircraft_type" -> aircraftType = StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        return SuggestFilter(aircraftType)
    }

    override fun writeValue(writer: JsonWriter, instance: SuggestFilter) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("aircraft_type", instance.aircraftType) {
                    StringKodable.writeValueOrNull(this, instance.aircraftType)
                }
            ))
    }
}
