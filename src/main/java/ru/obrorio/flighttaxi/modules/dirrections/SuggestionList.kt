/*
 * Shows the suggestion list for a search link. Depending on the inputs, it may first show a
 * multiple-flight bone and a notification, then shows SuggestionListBone with the suggestions, the
 * optional empty-leg advert and the selected aircraft classes.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.modules.purchase.SuggestionListBone
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SingleLegRouteDelegate
import ru.obrorio.flighttaxi.modules.search.mutiple.MultipleFlightBone
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.services.notification.AircraftClassFiltersNotAvailable

fun DirectionBone.showSuggestionList(
    searchLinkDelegate: SearchRouteDelegate,
    selectedAircraftClasses: List<AircraftClassWithImages>?,
    suggestions: Pair<List<Suggestions>, EmptyLegAdvert?>
) {

    // Any delegate that is not a SingleLegRouteDelegate gets MultipleFlightBone shown before the
    // list.
    if(searchLinkDelegate !is SingleLegRouteDelegate){
        show(MultipleFlightBone())
    }

    // A null class list triggers the AircraftClassFiltersNotAvailable notification, and the list
    // below then receives an empty list instead.
    if(selectedAircraftClasses == null){
        showNotification(AircraftClassFiltersNotAvailable)
    }

    show(
        SuggestionListBone(
            suggestions = suggestions.first,
            searchLinkDelegate = searchLinkDelegate,
            advert = suggestions.second,
            selectedAircraftClasses = selectedAircraftClasses ?: listOf()

        )
    )
}
