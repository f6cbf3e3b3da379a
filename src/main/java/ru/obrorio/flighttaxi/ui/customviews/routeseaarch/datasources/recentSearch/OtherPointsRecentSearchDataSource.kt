/*
 * Holds other-point recent searches in app settings; each instance reads and writes the same
 * setting, so all share one list.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class OtherPointsRecentSearchDataSource(private val appSettings: AppSettingsService) :
    IRecentSearchDataSource {
    override val recentSearch: List<SearchLocation>
        get() = appSettings.otherPointRecentSearch

    override fun saveSearchPoint(point: SearchLocation) {
        val current = appSettings.otherPointRecentSearch
        // With ten stored and a new point saved, the last and oldest entry falls off.
        val new = setOf(point, *current.toTypedArray()).toList().take(10)
        appSettings.otherPointRecentSearch = new
    }

}
