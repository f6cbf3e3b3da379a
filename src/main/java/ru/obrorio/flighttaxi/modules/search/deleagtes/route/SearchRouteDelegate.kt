/*
 * Contract for keeping a search route as observable state of SearchLeg items and changing it:
 * replacing it, editing one leg or field, setting the departure, clearing it and raising locations
 * to cities.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.route

import androidx.compose.runtime.State
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

interface SearchRouteDelegate {
    val searchState: State<List<SearchLeg>>

    fun setRoute(legs: List<SearchLeg>, isForced: Boolean)
    fun changeLeg(index: Int, input: PointInputType, value: Any)
    fun setStartLocation(location: SearchLocation)
    fun clearRoute()
    fun riseToCity()
    fun changeLegsField(legIndex: Int, input: PointInputType, value: Any)
}
