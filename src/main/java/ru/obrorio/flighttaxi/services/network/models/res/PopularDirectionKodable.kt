/*
 * Builds PopularDirection from a JSON object and defines only reading, with no writeValue here.
 * Each recognised key is decoded by its own codec into a nullable local, unknown keys are skipped,
 * and all four fields are checked before construction.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.utils.propertyAssert

object PopularDirectionKodable : IKodable<PopularDirection> {

    override fun readValue(reader: JsonReader): PopularDirection {
        var mDeparture: CityLocation? = null
        var mArrival: CityLocation? = null
        var mImage: String? = null
        var mMinPrice: Price? = null

        // Key order in the input does not matter, and a repeated key keeps its last value.
        // min_price maps to the minPrice field.
        reader.iterateObject {
            when (it) {
                "departure" -> mDeparture = CityLocationKodable.readValueOrNull(reader)
                "arrival" -> mArrival = CityLocationKodable.readValueOrNull(reader)
                "image" -> mImage = StringKodable.readValueOrNull(reader)
                "min_price" -> mMinPrice = PriceKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Unlike Person, every field here is required, and the names passed are Kotlin property
        // names.
        mDeparture.propertyAssert("departure", "ru.obrorio.flighttaxi.services.network.models.res.PopularDirection")
        mArrival.propertyAssert("arrival", "ru.obrorio.flighttaxi.services.network.models.res.PopularDirection")
        mImage.propertyAssert("image", "ru.obrorio.flighttaxi.services.network.models.res.PopularDirection")
        mMinPrice.propertyAssert("minPrice", "ru.obrorio.flighttaxi.services.network.models.res.PopularDirection")

        // Any value still null makes !! throw NullPointerException.
        return PopularDirection(mDeparture!!, mArrival!!, mImage!!, mMinPrice!!)
    }
}
