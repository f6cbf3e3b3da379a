/*
 * Converts a SearchDynamicLinkOderSuggest to and from a JSON object whose one field, legs, is
 * handled by SuggestLegKodable.list. readValue ignores any other key and requires legs to be
 * present. writeValue emits an object with that single property.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.core.utils.SuggestLeg
import ru.obrorio.flighttaxi.core.utils.SuggestLegKodable

object SearchDynamicLinkOderSuggestKodable : IKodable<SearchDynamicLinkOderSuggest> {

    override fun readValue(reader: JsonReader): SearchDynamicLinkOderSuggest {
        var legs: List<SuggestLeg>? = null
        // Other keys have their values skipped, so extra fields in the JSON do not stop parsing.
        reader.iterateObject { name ->
            when (name) {
                "legs" -> legs = SuggestLegKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // An absent legs key leaves the local null. It goes to propertyAssert with the field and
        // class names before the !! unwrap.
        legs.propertyAssert("legs",
                "ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggest")

        return SearchDynamicLinkOderSuggest(legs!!)
    }

    override fun writeValue(writer: JsonWriter, instance: SearchDynamicLinkOderSuggest) {
        val codSequence = sequenceOf(
            objectProperty("legs", instance.legs) {
                    SuggestLegKodable.list.writeValue(this, instance.legs) }
        )
        writer.iterateObject(codSequence)
    }
}
