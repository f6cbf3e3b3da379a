/*
 * Shows the screens for a suggestion link in a fixed order on the same bone. A multi-flight screen
 * comes first if needed, then the suggestion list, then the aircraft detail for the selected
 * suggestion if there is one.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.modules.details.SuggestAircraftDetailBone
import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SingleLegRouteDelegate
import ru.obrorio.flighttaxi.modules.search.mutiple.MultipleFlightBone
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

internal class SuggestLinkShowAction(
    private val bone: DirectionBone,
    private val searchLinkDelegate: SearchRouteDelegate,
    private val suggestionPair: Pair<List<Suggestions>, EmptyLegAdvert?>,
    private val selectedSuggestion: Suggestions?
) {
    suspend fun run() {
        // Any delegate other than SingleLegRouteDelegate causes a MultipleFlightBone to be shown
        // before the list.
        if (searchLinkDelegate !is SingleLegRouteDelegate) {
            bone.show(MultipleFlightBone())
        }
        // The pair's first item holds the suggestions and its second holds the advert, which may
        // be null.
        bone.show(
            SuggestionListBone(
                suggestionPair.first,
                searchLinkDelegate,
                suggestionPair.second
            )
        )
        // With no selected suggestion, the sequence ends at the list.
        selectedSuggestion?.let {
            bone.show(SuggestAircraftDetailBone(it, searchLinkDelegate))
        }
    }
}
