package ru.obrorio.flighttaxi.modules.purchase.datasources

import pro.sollarex.shu.getOrNull
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.services.network.getEmptyLegListOperation
import ru.obrorio.flighttaxi.services.network.models.EmptyLegListRequestParameters
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

/**
 * Asks /empty-leg/list for one empty leg between the first leg's points on its date.
 */
class EmptyLegAdvertDataSource : IEmptyLegAdvertDataSource {

    override suspend fun requestEmptyLegAdvert(route: SearchRouteDelegate): EmptyLegAdvert? {
        val leg = route.searchState.value.firstOrNull() ?: return null
        val date = leg.departureDate?.toString("yyyy-MM-dd")
        val parameters = EmptyLegListRequestParameters(
            from = leg.departure?.placeId ?: return null,
            to = leg.arrival?.placeId ?: return null,
            dateFrom = date,
            dateTo = date,
            pax = leg.pax,
            page = 1,
            perPage = 1,
        )
        val offer = try {
            getEmptyLegListOperation(parameters).run().getOrNull()?.value?.data?.firstOrNull()
        } catch (e: Throwable) {
            null
        } ?: return null
        return EmptyLegAdvert(offer, leg.pax)
    }

    // The city id, or the airport's ICAO when the city has no id (as the empty-leg filters send).
    private val SearchLocation.placeId: String?
        get() = city.selector?.cityId ?: selector?.airportIcao
}
