/*
 * Immutable entry for one route search: location selector, passenger count, date, luggage and map
 * marker style.
 */
package ru.obrorio.flighttaxi.core.redux

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.modules.map.MarkerStyleHolder
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationDescription
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.data.SelectionData

data class RouteFragment(
    val markerStyle: MarkerStyleHolder? = null,
    val pax: Int? = null,
    val date: DateTime? = null,
    val luggage: Int = 10,
    val selector: LocationSelector? = null,
    val airportDescription: LocationDescription? = null,
    val selectionData: SelectionData = SelectionData.empty
) {
    /**
     * True only when selector, pax and date are all non-null; other fields are not checked.
     */
    val isFill get() = selector != null && pax != null && date != null
}
