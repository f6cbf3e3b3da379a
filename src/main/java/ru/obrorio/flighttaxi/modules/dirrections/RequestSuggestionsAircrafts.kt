package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

/**
 * The action that opens the suggestion list, run once the aircraft storages are checked.
 */
internal fun requestSuggestionsAircrafts(
    bone: DirectionBone,
    suggestions: List<Suggestions>,
    advert: EmptyLegAdvert?
): suspend () -> Unit = {
    RequestSuggestionsShowAction(bone, suggestions, advert).run()
}
