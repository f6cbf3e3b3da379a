/*
 * Reads and rewrites the empty-leg first-point recent search list held in app settings.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

class EmptyLegsFirstPointRecentSearchDataSource(private val appSettings: AppSettingsService) :
    IRecentSearchDataSource {
    override val recentSearch: List<SearchLocation>
        get() = appSettings.emptyLegFirstPointRecentSearch

    override fun saveSearchPoint(point: SearchLocation) {
        val current = appSettings.emptyLegFirstPointRecentSearch
        // setOf keeps insertion order and drops repeats, so saving B over [A, B, C] yields [B, A,
        // C]; take keeps ten.
        val new = setOf(point, *current.toTypedArray()).toList().take(10)
        appSettings.emptyLegFirstPointRecentSearch = new
    }
}
