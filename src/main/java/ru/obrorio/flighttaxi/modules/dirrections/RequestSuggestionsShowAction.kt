/*
 * Shows a suggestion list screen built from the given suggestions and an optional advert.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

internal class RequestSuggestionsShowAction(
    private val bone: DirectionBone,
    private val suggestions: List<Suggestions>,
    private val advert: EmptyLegAdvert?,
) {
    suspend fun run() {
        // The list always gets the bone's singleLegRouteDelegate, whereas SuggestLinkShowAction
        // passes in whatever delegate it was given.
        bone.show(SuggestionListBone(suggestions, bone.singleLegRouteDelegate, advert))
    }
}
