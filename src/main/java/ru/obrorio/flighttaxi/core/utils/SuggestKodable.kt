/*
 * Reads and writes a Suggest as a JSON object whose only known key is "legs", a list handled by
 * SuggestLegKodable.list. readValue walks the object's keys and skips any it does not know. It
 * then checks that "legs" was found before building Suggest. writeValue emits the same key, so its
 * output reads back.
 */
package ru.obrorio.flighttaxi.core.utils

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object SuggestKodable: IKodable<Suggest> {

    override fun readValue(reader: JsonReader): Suggest {
        var legs: List<SuggestLeg>? = null

        reader.iterateObject { key ->
            when (key) {
                "legs" -> legs = readValueOrNull(SuggestLegKodable.list, reader)
                else -> reader.skipValue()
            }
        }
        // If "legs" is absent, legs stays null and the !! below cannot succeed.
        propertyAssert(legs, "legs", "ru.obrorio.flighttaxi.core.utils.Suggest")

        return Suggest(legs = legs!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Suggest) {
        with(writer) {
            iterateObject(sequenceOf(
                objectProperty("legs", instance.legs) { SuggestLegKodable.list.writeValue(this, instance.legs) }
            ))
        }
    }
}
