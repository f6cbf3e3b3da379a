/*
 * Keeps the empty-leg other-point recent searches in app settings, rewriting the stored list on
 * every save.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class EmptyLegsOtherPointRecentSearchDataSource(private val appSettings: AppSettingsService) :
    IRecentSearchDataSource {
    override val recentSearch: List<SearchLocation>
        get() = appSettings.emptyLegOtherPointRecentSearch

    override fun saveSearchPoint(point: SearchLocation) {
        val current = appSettings.emptyLegOtherPointRecentSearch
        // The new point goes first, an equal entry already stored is dropped, and anything past
        // the tenth is discarded.
        val new = setOf(point, *current.toTypedArray()).toList().take(10)
        appSettings.emptyLegOtherPointRecentSearch = new
    }

}
