package ru.obrorio.flighttaxi.modules.purchase.datasources

import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate

interface IEmptyLegAdvertDataSource {
    /**
     * The empty leg to offer for the route's first leg, or null when there is none.
     */
    suspend fun requestEmptyLegAdvert(route: SearchRouteDelegate): EmptyLegAdvert?
}
