/*
 * Hides the loader, then shows an empty-leg suggestion for an offer taken from a link, passing the
 * link's passenger count, parsed date and price.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import com.github.torrerix.kodatimes.toDateTime

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.modules.purchase.emptyleg.EmptyLegSuggestBone
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.Price

suspend fun DirectionBone.showEmptyLegOffer(
    offer: HotOffer?,
    info: DynamicLinkDataHolder.EmptyLegLinkDataHolder,
    price: Price
) {
    hideLoader()
    // With a null offer nothing is shown, but the loader has still been hidden.
    if(offer != null) {
        // info.pax must be non-null here or the !! throws; a null date gives a null
        // lastFlightDate.
        show(
            EmptyLegSuggestBone(
                offer,
                paxCount = info.pax!!,
                lastFlightDate = info.date?.toDateTime("yyyy-MM-dd'T'HH:mm:ss"),
                price = price
            )
        )
    }
}
