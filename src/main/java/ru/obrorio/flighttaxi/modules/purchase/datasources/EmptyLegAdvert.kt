package ru.obrorio.flighttaxi.modules.purchase.datasources

import ru.obrorio.flighttaxi.services.network.models.res.HotOffer

/**
 * An empty leg on the searched route, offered beside the search results.
 */
data class EmptyLegAdvert(
    val offer: HotOffer,
    val pax: Int,
)
