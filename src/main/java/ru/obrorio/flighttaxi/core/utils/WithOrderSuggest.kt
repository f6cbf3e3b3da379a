/*
 * Marks a type that exposes a SearchDynamicLinkOderSuggest query model.
 */
package ru.obrorio.flighttaxi.core.utils

import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggest

interface WithOrderSuggest {
    val queryModel: SearchDynamicLinkOderSuggest
}
