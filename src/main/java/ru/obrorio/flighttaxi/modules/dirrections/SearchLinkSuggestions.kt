/*
 * Hides the loader and then shows the suggestion list for a search link, running that step only as
 * the block given to actionWithCheckAircraftsStorages.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.modules.orders.actionWithCheckAircraftsStorages
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

suspend fun DirectionBone.showSearchLinkSuggestions(
    searchLinkDelegate: SearchRouteDelegate,
    selectedAircraftClasses: List<AircraftClassWithImages>?,
    suggestions: Pair<List<Suggestions>, EmptyLegAdvert?>
) {
    hideLoader()
    // The display step is passed as a block rather than called directly, so
    // actionWithCheckAircraftsStorages decides whether and when the list appears.
    actionWithCheckAircraftsStorages {
        showSuggestionList(searchLinkDelegate, selectedAircraftClasses, suggestions)
    }
}
