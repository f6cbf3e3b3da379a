/*
 * Builds a Deal from one JSON object by collecting its fields, in any key order, into nullable
 * locals, then checking that every required field was found before constructing it. Unknown keys
 * are skipped, so extra fields in the payload do not break parsing. The nested price object is
 * parsed by PriceKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object DealKodable : IKodable<Deal> {
    override fun readValue(reader: JsonReader): Deal {
        var id: String? = null
        var name: String? = null
        var title: String? = null
        var titleMain: String? = null
        var description: String? = null
        var endnotes: String? = null
        var image: String? = null
        var icon: String? = null
        var price: Price? = null

        // Keys use their JSON names, so title_main fills titleMain. A repeated key overwrites the
        // earlier value. A null returned by readValueOrNull leaves the local null, and the checks
        // below then treat that field as missing.
        reader.iterateObject { key ->
            when (key) {
                "id" -> id = readValueOrNull(StringKodable, reader)
                "name" -> name = readValueOrNull(StringKodable, reader)
                "title" -> title = readValueOrNull(StringKodable, reader)
                "title_main" -> titleMain = readValueOrNull(StringKodable, reader)
                "description" -> description = readValueOrNull(StringKodable, reader)
                "endnotes" -> endnotes = readValueOrNull(StringKodable, reader)
                "image" -> image = readValueOrNull(StringKodable, reader)
                "icon" -> icon = readValueOrNull(StringKodable, reader)
                "price" -> price = readValueOrNull(PriceKodable, reader)
                else -> reader.skipValue()
            }
        }
        // endnotes is the only field left unchecked, so an absent or null endnotes passes through
        // as null. A missing value for any of the other eight fields is reported here under its
        // Kotlin property name.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Deal")
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.Deal")
        propertyAssert(title, "title", "ru.obrorio.flighttaxi.services.network.models.res.Deal")
        propertyAssert(titleMain, "titleMain", "ru.obrorio.flighttaxi.services.network.models.res.Deal")
        propertyAssert(description, "description", "ru.obrorio.flighttaxi.services.network.models.res.Deal")
        propertyAssert(image, "image", "ru.obrorio.flighttaxi.services.network.models.res.Deal")
        propertyAssert(icon, "icon", "ru.obrorio.flighttaxi.services.network.models.res.Deal")
        propertyAssert(price, "price", "ru.obrorio.flighttaxi.services.network.models.res.Deal")

        // Each !! throws NullPointerException if its field is still null, so the constructor never
        // receives null for the eight required fields.
        return Deal(id!!, name!!, title!!, titleMain!!, description!!, endnotes, image!!, icon!!, price!!)
    }
}
