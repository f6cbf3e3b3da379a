/*
 * Read-only set of details that the fragment takes from the bone's suggestion state and passes to
 * SuggestAircraftDetail.
 */
package ru.obrorio.flighttaxi.modules.details

import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.network.models.res.NameValueModel
import ru.obrorio.flighttaxi.services.network.models.res.Price

interface WithAircraftDetails {
    /**
     * Nullable, so implementers can report no coupon list at all rather than only an empty one.
     */
    val coupons: List<Coupon>?
    val id: String
    val description: String?
    val price: Price
    val terms: String?
    val companyId: String
    val name: String
    val legs: List<SuggestionLeg>
    /**
     * Reports which of the two Type cases these details belong to.
     */
    val type: Type
    val images: List<String>
    val types: List<String>?
    val attributes: Map<String, NameValueModel>
    val aircraftTypeId: String
    val aircraftClassId: String
    val tailNumber: String?
}
