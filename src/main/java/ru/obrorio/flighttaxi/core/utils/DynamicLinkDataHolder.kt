/*
 * Models the payload of each dynamic link kind as a sealed hierarchy whose base holds four display
 * values: description, optional image URL, price and optional currency. Each subclass derives
 * these values in its constructor call from its own fields, and the component operators let
 * callers destructure any holder into those four values without knowing its subtype.
 */
package ru.obrorio.flighttaxi.core.utils

import com.github.torrerix.kodatimes.toDateTime
import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggest
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.Price
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage

sealed class DynamicLinkDataHolder(
    private val descString: String,
    private val imageLink: String?,
    private val linkPrice: Int,
    private val linkCurrency: String?
) {

    /**
     * Declared by hand because the base is not a data class; components one to four return the
     * private constructor values in declaration order.
     */
    operator fun component1(): String {
        return descString
    }

    operator fun component2(): String? {
        return imageLink
    }

    operator fun component3(): Int {
        return linkPrice
    }

    operator fun component4(): String? {
        return linkCurrency
    }

    class ReferralLinkDataHolder(val ref: String) : DynamicLinkDataHolder("referralLink", null, 0, null)

    class OrderLinkDataHolder(val orderId: String, val pnr: String, val price: Int, val route: String) :
        DynamicLinkDataHolder("", "", 0, "")

    class DownloadAppLinkDataHolder : DynamicLinkDataHolder("appInstall", null, 0, null)

    class BringFriendLinkDataHolder : DynamicLinkDataHolder("", "", -1, "")

    // Image URLs carry an "{index}" placeholder for the requested image size
    class EmptyLegLinkDataHolder(
        val offer: HotOffer,
        val price: Int? = null,
        val currency: String? = null,
        val boardNumber: String? = null,
        val pax: Int? = null,
        val date: String? = null
    ) : DynamicLinkDataHolder("", offer.image.replace("{index}", "698x480"), price ?: 0, currency)

    /**
     * The description holds one entry per leg, joined by slashes: departure city, arrival city,
     * then the leg date as day and short month. For example, two legs give "A - B 05 Mar/B - A 10
     * Mar".
     */
    class SearchLinkDataHolder(
        override val queryModel: SearchDynamicLinkOderSuggest,
        val filters: List<String>
    ) :
        DynamicLinkDataHolder(
            queryModel.legs.joinToString("/") {
                "${it.departure.cityLocation.name} - ${it.arrival.cityLocation.name} ${
                    it.date.toDateTime().toString("dd MMM")
                }"
            }, null, 0, ""
        ), WithOrderSuggest

    /**
     * The image is the first image of the aircraft type whose id equals flightTypeId, looked up in
     * AircraftTypeStorage when the holder is built. A null or unknown id, or a type with no
     * images, leaves the image null.
     */
    class SuggestLinkDataHolder(
        override val queryModel: SearchDynamicLinkOderSuggest,
        val price: Int?,
        val currency: String?,
        val flightTypeId: String?
    ) : DynamicLinkDataHolder(
        queryModel.legs.joinToString("/") { l ->
            "${l.legDescriptionString}"
        },
        AircraftTypeStorage.data.firstOrNull { it.id == flightTypeId }?.images?.firstOrNull()?.replace("{index}", "698x480"),
        price ?: 0,
        currency
    ), WithOrderSuggest

    /**
     * The event name becomes the description, and the price's amount and currency name fill the
     * price fields.
     */
    class TailoredOfferDataHolder(
        val id: String,
        imageUrl: String,
        price: Price,
        eventName: String
    ) : DynamicLinkDataHolder(
        eventName,
        imageUrl.replace("{index}", "698x480"),
        price.amount,
        price.currency.name
    )
}
