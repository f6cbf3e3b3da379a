/*
 * Contract for a recent search history: a readable list plus a save operation.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

interface IRecentSearchDataSource {
    val recentSearch: List<SearchLocation>

    fun saveSearchPoint(point: SearchLocation)
}
