/*
 * Models a flight suggestion. On construction it looks up its aircraft class and aircraft type by
 * id in the storages, then derives terms, types, name, attributes, images and seat count from what
 * it found. The storages must be filled first; otherwise the derived values fall back to null,
 * empty or the placeholder name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.UUID

import ru.obrorio.flighttaxi.modules.details.Type
import ru.obrorio.flighttaxi.modules.details.WithAircraftDetails
import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage

class Suggestions(
    override val id: String,
    override val aircraftClassId: String,
    override val aircraftTypeId: String,
    override val companyId: String,
    override val legs: List<SuggestionLeg>,
    override val price: Price,
    override val coupons: List<Coupon>?
    ): WithAircraftDetails {

    override val type: Type = Type.suggestion
    override val description: String? = null
    override val tailNumber: String? = null

    val aircraft: AircraftClassWithImages?
    val aircraftType: AircraftTypeWithImages?
    override val terms: String?
    override val types: List<String>?

    init {
        // Property initializers and init blocks run in declaration order, so coverImage and
        // seatsCount further down see these lookups. Moving those properties above this block
        // would leave them null.
        aircraft = AircraftClassStorage.aircraftClassList.firstOrNull { it.id == aircraftClassId }
        aircraftType = AircraftTypeStorage.data.firstOrNull { it.id == aircraftTypeId }

        terms = aircraft?.terms
        types = aircraft?.types
    }

    override val name: String get() = aircraftType?.name ?: "Unknown Aircraft name"
    override val attributes: Map<String, NameValueModel> get() = aircraftType?.attributesExtended ?: mapOf()
    val coverImage: String? = aircraftType?.images?.firstOrNull()
    /**
     * Class images are used only when the type or its image list is null; an empty list of type
     * images is kept as it is.
     */
    override val images: List<String> get() = aircraftType?.images ?: aircraft?.images ?: listOf()

    /**
     * Keeps only digits and hyphens; for example, a SEATS value of "6-8 seats" gives "6-8".
     */
    val seatsCount: String? = attributes["SEATS"]?.value?.filter { it.isDigit() || it == '-' }


    companion object {
        val mock = Suggestions(
            id = UUID.randomUUID().toString(),
            aircraftClassId = UUID.randomUUID().toString(),
            aircraftTypeId = UUID.randomUUID().toString(),
            companyId = UUID.randomUUID().toString(),
            legs = listOf(),
            price = Price(amount = 3000, Currency.EUR),
            coupons = listOf(Coupon.mock)
        )
    }
}
