/*
 * Handles a suggestions link by hiding the bone's loader and then running SuggestLinkShowAction
 * inside actionWithCheckAircraftsStorages. All inputs are passed through unchanged.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.modules.orders.actionWithCheckAircraftsStorages
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

internal class SuggestLinkAction(
    private val bone: DirectionBone,
    private val searchLinkDelegate: SearchRouteDelegate,
    private val suggestionPair: Pair<List<Suggestions>, EmptyLegAdvert?>,
    private val selectedSuggestion: Suggestions?
) {
    suspend fun run() {
        // The loader is hidden before the wrapper is entered.
        bone.hideLoader()
        // Whether and when the show action runs is decided by actionWithCheckAircraftsStorages.
        actionWithCheckAircraftsStorages {
            SuggestLinkShowAction(
                bone = bone,
                searchLinkDelegate = searchLinkDelegate,
                suggestionPair = suggestionPair,
                selectedSuggestion = selectedSuggestion
            ).run()
        }
    }
}
