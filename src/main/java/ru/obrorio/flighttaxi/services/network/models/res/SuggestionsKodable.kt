/*
 * Reads a Suggestions object from JSON. Each known snake_case key is decoded with its own kodable
 * into a nullable local, and unknown keys are skipped. After the object ends, the required fields
 * are asserted and the constructor is called. Building the Suggestions triggers its storage
 * lookups, so decoding relies on the aircraft storages already being loaded.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.defaults.StringKodable

import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg
import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLegKodable

object SuggestionsKodable: IKodable<Suggestions> {
    override fun readValue(reader: JsonReader): Suggestions {
        var _id: String? = null
        var _aircraftClassId: String? = null
        var _aircraftTypeId: String? = null
        var _companyId: String? = null
        var _legs: List<SuggestionLeg>? = null
        var _price: Price? = null
        var _coupons: List<Coupon>? = null

        // A key with a null value and a missing key both leave the local null, and a repeated key
        // overwrites the earlier value.
        reader.iterateObject {
            when (it) {
                "id" -> _id = StringKodable.readValueOrNull(reader)
                "aircraft_type_id" -> _aircraftTypeId = StringKodable.readValueOrNull(reader)
                "aircraft_class_id" -> _aircraftClassId = StringKodable.readValueOrNull(reader)
                "company_id" -> _companyId = StringKodable.readValueOrNull(reader)
                "legs" -> _legs = SuggestionLegKodable.list.readValueOrNull(reader)
                "price" -> _price = PriceKodable.readValueOrNull(reader)
                "coupons" -> _coupons = CouponKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Assert messages use the Kotlin property names rather than the JSON keys, for example
        // aircraftClassId for aircraft_class_id. Only coupons is not asserted, so it may reach the
        // constructor as null.
        propertyAssert(_id, "id", Suggestions::class.qualifiedName)
        propertyAssert(_aircraftClassId, "aircraftClassId", Suggestions::class.qualifiedName)
        propertyAssert(_aircraftTypeId, "aircraftTypeId", Suggestions::class.qualifiedName)
        propertyAssert(_companyId, "companyId", Suggestions::class.qualifiedName)
        propertyAssert(_legs, "legs", Suggestions::class.qualifiedName)
        propertyAssert(_price, "price", Suggestions::class.qualifiedName)

        return Suggestions(
            id = _id!!,
            aircraftClassId = _aircraftClassId!!,
            aircraftTypeId = _aircraftTypeId!!,
            companyId = _companyId!!,
            legs = _legs!!,
            price = _price!!,
            coupons = _coupons
        )
    }
}
