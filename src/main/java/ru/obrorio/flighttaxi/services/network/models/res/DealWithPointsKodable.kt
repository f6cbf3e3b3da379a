/*
 * Builds a DealWithPoints from one JSON object. Each known key is read into a nullable local and
 * unknown keys are skipped. Once the whole object has been consumed, the required fields are
 * checked and passed to the constructor. Only endnotes may stay absent; every other field must
 * have been seen with a non-null value.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object DealWithPointsKodable : IKodable<DealWithPoints> {
    override fun readValue(reader: JsonReader): DealWithPoints {
        var id: String? = null
        var name: String? = null
        var title: String? = null
        var titleMain: String? = null
        var description: String? = null
        var endnotes: String? = null
        var points: List<DealPoints>? = null
        var image: String? = null
        var icon: String? = null
        var price: Price? = null
        // Keys may come in any order. Unknown keys are skipped so the reader moves on to the next
        // key. A repeated key keeps its later value, and a key that never appears leaves its local
        // null.
        reader.iterateObject { key: String ->
            when(key) {
                "id" -> id = readValueOrNull(StringKodable, reader)
                "name" -> name = readValueOrNull(StringKodable, reader)
                "title" -> title = readValueOrNull(StringKodable, reader)
                "title_main" -> titleMain = readValueOrNull(StringKodable, reader)
                "endnotes" -> endnotes = readValueOrNull(StringKodable, reader)
                "description" -> description = readValueOrNull(StringKodable, reader)
                "points" -> points = readValueOrNull(DealPointsKodable.list, reader)
                "image" -> image = readValueOrNull(StringKodable, reader)
                "icon" -> icon = readValueOrNull(StringKodable, reader)
                "price" -> price = readValueOrNull(PriceKodable, reader)
                else -> reader.skipValue()
            }
        }
        // Each required field goes to propertyAssert with its property name and the model's class
        // name. endnotes is not checked, so it can reach the constructor as null.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(title, "title", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(titleMain, "titleMain", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(description, "description", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(points, "points", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(image, "image", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(icon, "icon", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        propertyAssert(price, "price", "ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints")
        // Because of the !! assertions, a required value that is still null here throws a
        // NullPointerException instead of producing a partly filled object.
        return DealWithPoints(id!!, name!!, title!!, titleMain!!, description!!, endnotes, points!!, image!!, icon!!, price!!)
    }
}
