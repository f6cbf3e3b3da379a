/*
 * Parses a JSON object into a NameValueModel, requiring both string fields name and value and
 * ignoring every other key.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

internal object NameValueModelKodable : IKodable<NameValueModel> {

    override fun readValue(reader: JsonReader): NameValueModel {
        var name: String? = null
        var value: String? = null
        // Keys may come in any order; a missing key leaves its variable null, and a repeated key
        // overwrites the earlier value with the later one.
        reader.iterateObject { key ->
            when (key) {
                "name" -> { name = StringKodable.readValueOrNull(reader) }
                "value" -> { value = StringKodable.readValueOrNull(reader) }
                else -> reader.skipValue()
            }
        }
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.NameValueModel")
        propertyAssert(value, "value", "ru.obrorio.flighttaxi.services.network.models.res.NameValueModel")
        // If either field is still null here and propertyAssert has not already stopped the read,
        // the !! throws NullPointerException.
        return NameValueModel(name!!, value!!)
    }
}
