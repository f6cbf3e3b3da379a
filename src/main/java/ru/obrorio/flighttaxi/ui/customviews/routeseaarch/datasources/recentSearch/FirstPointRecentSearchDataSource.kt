/*
 * Backs the general first-point recent search list, kept in the recentSearch setting.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class FirstPointRecentSearchDataSource(private val appSettings: AppSettingsService) :
    IRecentSearchDataSource {
    override val recentSearch: List<SearchLocation>
        get() = appSettings.recentSearch

    override fun saveSearchPoint(point: SearchLocation) {
        val current = appSettings.recentSearch
        // Equality decides duplicates, so an equal point moves to the front instead of appearing
        // twice; an empty history yields just [point].
        val new = setOf(point, *current.toTypedArray()).toList().take(10)
        appSettings.recentSearch = new
    }

}
